package shared.platform.core.client.data.order;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.domain.fee.Fee;

/**
 * One order with what the screens show. Times are ms since the epoch (0 for none), distance in m,
 * duration in s; a null amount is absent.
 */
public class Order {
    public enum Status {ACCEPTED, ARRIVED, IN_TRIP, FINISHED, PAID, CANCELLED}

    public enum PaymentMethod {CASH, CARD, TERMINAL}

    public String passengerName, passengerPhone;
    /** Image URI of the passenger's photo, or null. */
    public String passengerPhoto;
    /** The rating the driver gives the passenger; 0 for none. */
    public float rating;
    public String message, warning;
    /** Pickup first, final drop-off last, stops between. */
    public List<Address> addresses = new ArrayList<>();
    public int currentAddress;
    public Status status = Status.ACCEPTED;
    public long pickupTime, acceptedTime, startTime, finishTime;
    public long distance, duration;
    public Money cost, flagDownFee, service, discount, tips, extras, fixedCost, cancellationFee;
    public List<ValueItem<Fee, Money>> fees = new ArrayList<>();
    public PaymentMethod paymentMethod = PaymentMethod.CASH;
    public String channel, costType;

    /** Cost (or fixed cost), plus service, extras and tips, less the discount; null without any. */
    public Money total() {
        Money less = discount == null ? null : new Money(-discount.amount, discount.currency);
        return Stream.of(fixedCost != null ? fixedCost : cost, service, extras, tips, less).filter(Objects::nonNull).reduce(Money::add).orElse(null);
    }
}
