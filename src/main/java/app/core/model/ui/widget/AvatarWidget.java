/*
 * A widget that shows a photo given as a URI string.
 */
package app.core.model.ui.widget;

public interface AvatarWidget {
    void setPhoto(String uri);
}
