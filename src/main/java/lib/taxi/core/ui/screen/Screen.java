/*
 * Marker for screen views; the Callback's start and stop follow the activity's resume and pause.
 */
package lib.taxi.core.ui.screen;

public interface Screen {
    interface Callback {
        void start();

        void stop();
    }
}
