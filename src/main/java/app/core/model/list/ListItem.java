/*
 * Pairs a row's value with the header object that the row is grouped under.
 */
package app.core.model.list;

public class ListItem {
    public final Object header, value;

    public ListItem(Object header, Object value) {
        this.header = header;
        this.value = value;
    }
}
