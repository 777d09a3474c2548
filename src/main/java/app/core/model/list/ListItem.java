package app.core.model.list;

/**
 * One row of a list: its value and the header of the group it belongs to.
 */
public class ListItem {
    public final Object header, value;

    public ListItem(Object header, Object value) {
        this.header = header;
        this.value = value;
    }
}
