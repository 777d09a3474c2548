// Stand-in for the card-payment service: answers a second later; declines unless a test sets approving.
package app.core.taxi.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import shared.platform.core.client.data.order.Order;

public final class CardPayments {
    public static boolean approving;

    public static void charge(Order order, Consumer<Boolean> result) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> result.accept(approving), 1000);
    }
}
