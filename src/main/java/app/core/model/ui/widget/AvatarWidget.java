package app.core.model.ui.widget;

public interface AvatarWidget {
    /** An image URI, or null for the placeholder. */
    void setPhoto(String uri);
}
