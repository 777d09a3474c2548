package lib.taxi.core.ui.screen;

/**
 * A screen; its Callback is the controller it starts and stops with it.
 */
public interface Screen {
    interface Callback {
        void start();

        void stop();
    }
}
