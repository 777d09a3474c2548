package lib.taxi.core.ui.screen;

/**
 * What a side-menu screen hands its controller.
 */
public interface PresenterOptions {
}
