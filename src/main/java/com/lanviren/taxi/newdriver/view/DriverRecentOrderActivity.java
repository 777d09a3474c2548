/*
 * Shows a finished order to the driver, read-only, and hands its widgets to a RecentOrderView
 * presenter as platform element wrappers. onCreate inflates the layout and wraps each view: the
 * map fragment, an address list, the passenger avatar, text fields for date, payment, costs and
 * distance, and a recycler of fee items. After that the class only returns the wrappers from
 * onCreate and forwards map listeners to the map fragment, so the presenter fills every field
 * through the returned elements.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.platform.android.ui.element.TextViewElement;
import shared.platform.android.ui.element.list.RecyclerListElement;
import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.core.client.view.ImageElement;
import shared.platform.core.client.view.ListElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.money.Money;
import shared.platform.taxi.android.activity.BaseActivity;
import shared.platform.taxi.android.activity.avatar.AvatarImageElement;
import shared.platform.taxi.android.activity.fee.FeeViewHolderFactory;
import shared.platform.taxi.android.util.ActivityUtils;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.app.context.AppServices;
import shared.platform.taxi.domain.fee.Fee;
import shared.platform.taxi.map.control.MapController;
import shared.platform.taxi.presentation.adapter.AddressAdapter;
import shared.platform.taxi.presentation.view.recentorder.RecentOrderView;

import com.lanviren.taxi.android.presentation.UserAvatarView;

import java.util.function.Consumer;

import sd.com.alfalih.khartoum.driver.R;

/**
 * The third type argument of BaseActivity is Object here, while the other screens pass a callback
 * type.
 */
public class DriverRecentOrderActivity
        extends BaseActivity<AppInstance, AppServices, Object>
        implements RecentOrderView
{
    /**
     * Each public field below is assigned once in onCreate and stays null if onCreate returns
     * early.
     */
    public DriverMapFragment mapFragment;
    public ListElement<ValueItem<Fee, Money>> feesRecycler;
    public TextElement dateView;
    public TextElement paymentStatusView;
    public TextElement channelNameView;
    public TextElement passengerNameView;
    public AddressAdapter addressAdapter;
    public ImageElement passengerPhotoView;
    public TextElement distanceDurationView;
    public TextElement extrasView;
    public TextElement totalCostView;
    public TextElement tipsView;
    public TextElement cancellationFeeView;

    // Activity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base setup has already finished the activity, no views are built. Every getter
        // below then returns null.
        if (isFinishing()) {
            return;
        }

        // The layout must be inflated before any findViewById or findFragmentById call below, or
        // those lookups return null.
        ActivityUtils.setContentLayout(this, R.layout.driver_recent_job);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(drawable);

        // The cast needs the fragment in the layout to be a DriverMapFragment; any other type
        // throws ClassCastException here.
        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        // Taps on an address row are passed to onAddressSelected through the method reference.
        addressAdapter = new AddressAdapter(this::onAddressSelected);
        RecyclerView addressesRecycler = findViewById(R.id.driver_recent_job_addresses);
        // The address list is laid out top to bottom, not reversed.
        addressesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressesRecycler.setAdapter(addressAdapter);

        UserAvatarView passengerPhoto = findViewById(R.id.driver_recent_job_passenger_photo);
        // The avatar widget is wrapped so the presenter can load the passenger photo through the
        // generic ImageElement interface.
        passengerPhotoView = new AvatarImageElement(passengerPhoto);
        dateView = new TextViewElement<>(this, R.id.driver_recent_job_date);
        passengerNameView = new TextViewElement<>(this, R.id.driver_recent_job_passenger_name);
        paymentStatusView = new TextViewElement<>(this, R.id.driver_recent_job_payment_status);
        totalCostView = new TextViewElement<>(this, R.id.driver_recent_job_total_cost);
        tipsView = new TextViewElement<>(this, R.id.driver_recent_job_tips);
        extrasView = new TextViewElement<>(this, R.id.driver_recent_job_extras);
        cancellationFeeView = new TextViewElement<>(this, R.id.driver_recent_job_cancellation_fee);
        RecyclerView feesView = findViewById(R.id.driver_recent_job_fees_recycler);
        // Fee rows are built by FeeViewHolderFactory; each item pairs a Fee with its Money amount.
        feesRecycler = new RecyclerListElement<>(feesView, new FeeViewHolderFactory(), 1, false, null);

        channelNameView = new TextViewElement<>(this, R.id.driver_recent_job_channel_name);
        distanceDurationView = new TextViewElement<>(this, R.id.driver_recent_job_distance_duration);
    }
    // RecentOrderView

    @Override
    public void addMapListener(Consumer<MapController> listener) {
        // Listeners are forwarded to the fragment, which invokes them with its MapController;
        // calling this before onCreate has set mapFragment throws NullPointerException.
        mapFragment.addMapListener(listener);
    }

    /**
     * Each getter hands out the same instance created in onCreate, so repeated calls all address
     * the same view.
     */
    @Override
    public ImageElement getPassengerPhotoView() {
        return passengerPhotoView;
    }

    @Override
    public TextElement getDistanceDurationView() {
        return distanceDurationView;
    }

    @Override
    public TextElement getExtrasView() {
        return extrasView;
    }

    @Override
    public TextElement getChannelNameView() {
        return channelNameView;
    }

    @Override
    public TextElement getTotalCostView() {
        return totalCostView;
    }

    @Override
    public TextElement getTipsView() {
        return tipsView;
    }

    @Override
    public TextElement getDateView() {
        return dateView;
    }

    @Override
    public TextElement getPaymentStatusView() {
        return paymentStatusView;
    }

    @Override
    public TextElement getCancellationFeeView() {
        return cancellationFeeView;
    }

    @Override
    public ListElement<ValueItem<Fee, Money>> getFeesRecycler() {
        return feesRecycler;
    }

    @Override
    public TextElement getPassengerNameView() {
        return passengerNameView;
    }

    @Override
    public AddressAdapter getAddressAdapter() {
        return addressAdapter;
    }
}
