/*
 * Base activity for screens with a side menu. Once the subclass has built its layout, it wires the
 * menu's profile and recent-jobs entries to open their activities and asks the application's
 * services for a screen controller. That controller then starts on each resume and stops on each
 * pause.
 */
package lib.taxi.driver.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;

import lib.taxi.core.ui.screen.PresenterOptions;
import lib.taxi.core.ui.screen.Screen;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.taxi.app.context.AppInstance;

public abstract class SideMenuActivity<C extends Screen.Callback, M, CB> extends AppCompatActivity {
    public ToolbarController presenter;
    private C controller;

    public abstract PresenterOptions createPresenterOptions();

    public String getScreenId() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after the subclass's onCreate, so the side menu views already exist when they
        // are looked up below.
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.side_menu_profile).setOnClickListener(v -> startActivity(new Intent(this, DriverProfileActivity.class)));
        findViewById(R.id.side_menu_recent_jobs).setOnClickListener(v -> startActivity(new Intent(this, DriverRecentJobsActivity.class)));
        // The application must be an AppInstance. onResume relies on this controller being set,
        // and the lifecycle ensures it is, because onPostCreate runs first.
        controller = (C) ((AppInstance) getApplication()).services.createController(createPresenterOptions());
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.stop();
    }
}
