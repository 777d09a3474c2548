package shared.platform.core.client.view;

public interface ImageElement {
    /** Shows the image of the URI, or the placeholder for null. */
    void setValue(String uri);
}
