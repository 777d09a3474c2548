package shared.platform.taxi;

import org.robolectric.RuntimeEnvironment;

import app.core.taxi.domain.driver.DriverData;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.data.order.Order;
import shared.platform.money.Money;
import shared.platform.taxi.app.context.AppInstance;

/** State for the screens' tests. */
final class Orders {
    static DriverData data() {
        return ((AppInstance) RuntimeEnvironment.getApplication()).services.data;
    }

    static Order order() {
        Order order = new Order();
        order.passengerName = "Sara";
        order.passengerPhone = "0912";
        order.channel = "Airport";
        order.cost = new Money(1250, "SDG");
        order.pickupTime = System.currentTimeMillis() + 3_600_000;
        order.addresses.add(new Address("Home", "Street 1", 15.5, 32.5));
        order.addresses.add(new Address("Shop", "Street 2", 15.6, 32.6));
        order.addresses.add(new Address("Work", "Street 3", 15.7, 32.7));
        return order;
    }
}
