package lib.taxi.driver.view.main;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

/**
 * Fits the cards container to the height of the laid-out touch layout.
 */
public class CardsLayoutAction implements Runnable {
    private final DriverMainActivity activity;
    private final View cardsContainer;

    public CardsLayoutAction(DriverMainActivity activity, View cardsContainer) {
        this.activity = activity;
        this.cardsContainer = cardsContainer;
    }

    @Override
    public void run() {
        cardsContainer.getLayoutParams().height = activity.touchLayout.getHeight();
        cardsContainer.requestLayout();
    }
}
