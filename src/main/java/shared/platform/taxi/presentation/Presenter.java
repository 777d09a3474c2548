package shared.platform.taxi.presentation;

public interface Presenter {
    /** Binds every widget of the view: values, visibility, listeners. */
    void bind();
}
