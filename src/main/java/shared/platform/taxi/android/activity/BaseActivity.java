/*
 * Base activity that asks the application's AppServices for a callback matching this activity. It
 * finishes at once if none comes back, and otherwise binds the callback as a Presenter after
 * creation. It also centres the map on a tapped address for route screens, and closes itself when
 * the toolbar's home button is pressed.
 */
package shared.platform.taxi.android.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Optional;

import shared.platform.core.client.data.order.Address;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.RouteView;

public abstract class BaseActivity<I, S, CB> extends AppCompatActivity {
    private CB callback;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked; each subclass picks CB to match what AppServices returns for it.
        callback = (CB) ((AppInstance) getApplication()).services.createCallback(this);
        if (callback == null) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding waits for onPostCreate, which runs after the subclass's onCreate has set up its
        // views.
        if (callback != null) {
            ((Presenter<?>) callback).bind();
        }
    }

    public Optional<CB> getCallback() {
        return Optional.ofNullable(callback);
    }

    public void onAddressSelected(int index) {
        // Only valid on activities that implement RouteView; index is the position of the tapped
        // row in the address adapter.
        RouteView view = (RouteView) this;
        Address address = view.getAddressAdapter().items.get(index);
        view.addMapListener(map -> map.moveTo(address.latitude, address.longitude));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
