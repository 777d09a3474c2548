/*
 * Presenter contract with one bind step, which CallbackActivity calls once its activity has been
 * post-created.
 */
package app.core.model.ui;

public interface ScreenCallback {
    void bind();
}
