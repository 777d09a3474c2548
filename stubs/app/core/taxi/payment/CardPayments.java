package app.core.taxi.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import shared.platform.core.client.data.order.Order;

/**
 * Stand-in for the card-payment service (not part of this project): answers on the main thread a
 * second later, and declines unless a test's own call sets it to approve.
 */
public final class CardPayments {
    private static boolean approving;

    public static void setApproving(boolean approving) {
        CardPayments.approving = approving;
    }

    public static void charge(Order order, Consumer<Boolean> result) {
        boolean approved = approving;
        new Handler(Looper.getMainLooper()).postDelayed(() -> result.accept(approved), 1000);
    }
}
