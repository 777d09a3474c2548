/*
 * A screen element whose whole list of items is replaced in one call.
 */
package shared.platform.core.client.view;

import java.util.List;

public interface ListElement<T> {
    void setItems(List<T> items);
}
