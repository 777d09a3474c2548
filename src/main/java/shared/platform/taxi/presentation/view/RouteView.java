package shared.platform.taxi.presentation.view;

import java.util.function.Consumer;

import shared.platform.taxi.map.control.MapController;
import shared.platform.taxi.presentation.adapter.AddressAdapter;

/** A screen with an order's addresses in a list and on a map. */
public interface RouteView {
    AddressAdapter getAddressAdapter();

    void addMapListener(Consumer<MapController> listener);
}
