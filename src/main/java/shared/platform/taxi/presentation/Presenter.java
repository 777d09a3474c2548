/*
 * Base for presenters whose activity is also their view. The constructor casts the activity to V,
 * and bind fills the screen from the shared DriverData. The static helpers show a value or hide
 * its element, and fill a route's address list and map points.
 */
package shared.platform.taxi.presentation;

import android.app.Activity;

import java.util.List;
import java.util.Objects;

import app.core.taxi.domain.driver.DriverData;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.core.client.data.order.Address;
import shared.platform.core.client.view.TextElement;
import shared.platform.taxi.presentation.view.RouteView;

public abstract class Presenter<V> {
    protected final Activity activity;
    protected final V view;
    protected final DriverData data;

    @SuppressWarnings("unchecked")
    protected Presenter(Activity activity, DriverData data) {
        this.activity = activity;
        // The activity must implement V; the unchecked cast fails only when the view is first used
        // as that type.
        this.view = (V) activity;
        this.data = data;
    }

    public abstract void bind();

    protected static void show(TextElement element, Object value) {
        // A null value hides the element and passes null as its text; any other value is shown
        // through its toString.
        element.setVisible(value != null);
        element.setValue(Objects.toString(value, null));
    }

    protected static void showRoute(RouteView view, List<Address> addresses, String stopStyle, String lastStyle) {
        view.getAddressAdapter().setAddresses(addresses);
        view.addMapListener(map -> {
            for (int i = 0; i < addresses.size(); i++) {
                Address address = addresses.get(i);
                // The first address always gets the pickup style and the last gets lastStyle. With
                // one address the pickup rule wins; e.g. with three addresses, index 1 gets
                // stopStyle.
                String style = i == 0 ? "PICKUP_LOCATION" : i == addresses.size() - 1 ? lastStyle : stopStyle;
                // Point ids are "address" plus the index, such as address0, address1 and address2.
                map.show(new MapPoint("address" + i, address.latitude, address.longitude, style));
            }
        });
    }
}
