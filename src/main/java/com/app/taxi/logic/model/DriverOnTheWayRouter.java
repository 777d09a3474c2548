package com.app.taxi.logic.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

import shared.platform.core.client.data.order.Address;

/**
 * Turns on-the-way actions into activity starts. It builds dial, SMS and map intents from URI
 * strings, and it moves to the payment screen or the main screen.
 */
public record DriverOnTheWayRouter(Activity activity) {
    public void call(String phone) {
        open(Intent.ACTION_DIAL, "tel:" + phone);
    }

    public void message(String phone) {
        open(Intent.ACTION_SENDTO, "smsto:" + phone);
    }

    public void navigate(Address address) {
        open(Intent.ACTION_VIEW, "geo:" + address.latitude + "," + address.longitude);
    }

    public void openPayment() {
        replaceBy(DriverPaymentActivity.class);
    }

    public void backToMain() {
        replaceBy(DriverMainActivity.class);
    }

    private void open(String action, String uri) {
        activity.startActivity(new Intent(action, Uri.parse(uri)));
    }

    private void replaceBy(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
        // Finishing after the start replaces this screen instead of stacking the next one on top
        // of it.
        activity.finish();
    }
}
