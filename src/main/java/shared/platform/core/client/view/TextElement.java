/*
 * A visible element whose displayed text is set from a string.
 */
package shared.platform.core.client.view;

public interface TextElement extends VisibleElement {
    void setValue(String value);
}
