package shared.platform.taxi.presentation.presenter;

import java.util.List;

import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.view.TextElement;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.RouteView;

/** Shows an order: texts hidden when absent, and its addresses in the list and on the map. */
public abstract class OrderPresenter implements Presenter {
    protected static void show(TextElement element, String text) {
        element.setVisible(text != null);
        element.setValue(text);
    }

    /** The pickup's style is PICKUP_LOCATION, the last address's lastStyle, the stops' stopStyle. */
    protected static void showRoute(RouteView view, List<Address> addresses, String stopStyle, String lastStyle) {
        view.getAddressAdapter().setAddresses(addresses);
        view.addMapListener(map -> {
            for (int i = 0; i < addresses.size(); i++) {
                Address address = addresses.get(i);
                String style = i == 0 ? "PICKUP_LOCATION" : i == addresses.size() - 1 ? lastStyle : stopStyle;
                map.show(new MapPoint("address" + i, address.latitude, address.longitude, style));
            }
        });
    }
}
