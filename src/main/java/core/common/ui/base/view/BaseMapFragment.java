package core.common.ui.base.view;

import android.view.View;

import com.app.taxi.domain.map.MapInstance;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.function.Consumer;

import core.common.client.app.map.style.IconCache;
import core.common.client.app.map.style.MapIcon;
import core.common.client.app.map.style.MapPointStyle;
import lib.taxi.driver.domain.map.MapPoint;
import shared.platform.taxi.map.control.MapController;

/**
 * The app's map: shows styled points on the Google map once it is ready.
 */
public abstract class BaseMapFragment extends SupportMapFragment implements MapInstance, MapController {
    /** The map, once ready. */
    public GoogleMap map;
    public IconCache iconCache;

    public abstract MapPointStyle createMapPointStyle(String style, MapPointStyle prev);

    public MapPointStyle applyIcon(MapPointStyle prev, MapIcon icon) {
        return null;
    }

    public MapPointStyle applyCircle(MapPointStyle prev, MapIcon icon, int fillColor, int strokeColor) {
        return null;
    }

    @Override
    public void show(MapPoint point) {
    }

    @Override
    public void remove(String id) {
    }

    @Override
    public void moveTo(double latitude, double longitude) {
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationButton(View button) {
    }

    public void observeState(Consumer<MapPoint> listener) {
    }

    public void addMapCallback(Consumer<MapInstance> callback) {
    }

    public void addMapListener(Consumer<MapController> listener) {
    }
}
