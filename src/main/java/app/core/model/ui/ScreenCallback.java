package app.core.model.ui;

/**
 * A screen's presenter: binds the widgets its view hands out.
 */
public interface ScreenCallback {
    void bind();
}
