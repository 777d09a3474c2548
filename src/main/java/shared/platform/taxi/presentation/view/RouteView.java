/*
 * A screen with an address list and a map. Work that needs the map is handed over as a listener
 * that receives a MapController.
 */
package shared.platform.taxi.presentation.view;

import java.util.function.Consumer;

import shared.platform.taxi.map.control.MapController;
import shared.platform.taxi.presentation.adapter.AddressAdapter;

public interface RouteView {
    AddressAdapter getAddressAdapter();

    void addMapListener(Consumer<MapController> listener);
}
