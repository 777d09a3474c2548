/*
 * Base for the screens about the current order. It closes at once when there is no order.
 * Otherwise it builds the map controller and the presenter once creation is complete, and it ties
 * the presenter's start and stop to the activity being visible.
 */
package com.app.taxi.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.core.presentation.map.MapController;

import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.app.context.AppServices;

public abstract class BaseScreenActivity<M, R, CB> extends AppCompatActivity {
    public interface Presenter {
        void start();
        void stop();
    }

    public MapController mapController;
    public Presenter presenter;

    public AppServices getAppContext() {
        return ((AppInstance) getApplication()).services;
    }

    public abstract Presenter createPresenter();

    public abstract MapController createMapController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getAppContext().data.order == null) {
            // Later steps check isFinishing() and a null presenter before they touch the order.
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFinishing()) {
            // The map controller is created before the presenter, which may use it while it binds
            // during start().
            mapController = createMapController();
            presenter = createPresenter();
            presenter.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onPostCreate runs after the first onStart, so the presenter is still null then and
        // starts from onPostCreate; later returns to the screen restart it here.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }
}
