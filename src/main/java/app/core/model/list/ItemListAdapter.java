/*
 * Keeps a shared, mutable list of rows, and leaves binding each row and each header to a view to
 * subclasses.
 */
package app.core.model.list;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<H, I, F> {
    public final List<ListItem> items = new ArrayList<>();

    public abstract void bindItem(ListItem item, I view);

    public abstract void bindHeader(Object header, H view);
}
