/*
 * Runnable that sizes the cards container to the touch layout's current height.
 */
package lib.taxi.driver.view.main;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

public record CardsLayoutAction(DriverMainActivity activity, View cardsContainer) implements Runnable {
    @Override
    public void run() {
        cardsContainer.getLayoutParams().height = activity.touchLayout.getHeight();
        // A change to the params object in place takes effect only after requestLayout.
        cardsContainer.requestLayout();
    }
}
