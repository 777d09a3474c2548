package app.core.model.list;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list with headers, and how each binds to its header view H and item view I.
 */
public abstract class ItemListAdapter<H, I, F> {
    public final List<ListItem> items = new ArrayList<>();

    public abstract void bindItem(ListItem item, I view);

    public abstract void bindHeader(Object header, H view);
}
