/*
 * A screen element that shows an image given as a URI string.
 */
package shared.platform.core.client.view;

public interface ImageElement {
    void setValue(String uri);
}
