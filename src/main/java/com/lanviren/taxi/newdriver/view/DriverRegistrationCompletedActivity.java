/*
 * Shows the result of a driver registration: a message and OK, exit and switch-account buttons,
 * plus a progress dialog, all exposed to a RegistrationCompletedView presenter. onCreate builds
 * every element. The toolbar close icon is wrapped in a NavigationButtonElement whose visibility
 * toggles both the up affordance and the icon. onOptionsItemSelected turns the toolbar home press
 * into a click on that same element, so the toolbar close and any other use of the handler share
 * one path.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import shared.platform.android.ui.element.ButtonViewElement;
import shared.platform.android.ui.element.NavigationButtonElement;
import shared.platform.android.ui.element.TextViewElement;
import shared.platform.core.client.registration.RegistrationCompletion;
import shared.platform.core.client.view.ButtonElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.core.client.view.VisibleElement;
import shared.platform.taxi.android.activity.AppProgressDialog;
import shared.platform.taxi.android.activity.BaseActivity;
import shared.platform.taxi.android.util.ActivityUtils;
import shared.platform.taxi.app.context.AppInstance;
import shared.platform.taxi.app.context.AppServices;
import shared.platform.taxi.presentation.view.registration.RegistrationCompletedView;

import sd.com.alfalih.khartoum.driver.R;

/**
 * The callback type is RegistrationCompletion.Callback, taken from the registration flow.
 */
public class DriverRegistrationCompletedActivity
        extends BaseActivity<AppInstance, AppServices, RegistrationCompletion.Callback>
        implements RegistrationCompletedView
{
    public NavigationButtonElement navigationHandler;
    public AppProgressDialog progressDialog;
    public TextElement messageView;
    /**
     * The three buttons are separate views, each bound by id in onCreate.
     */
    public ButtonElement okButton, exitButton, switchAccountButton;

    // Activity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other driver screens, there is no isFinishing check, so views are built even
        // when the base class has already finished the activity.
        ActivityUtils.setContentLayout(this, R.layout.registration_completed);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The close icon is kept in a final local so the navigation element below can restore it
        // after hiding it.
        final Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        toolbar.setNavigationIcon(navigationIcon);

        progressDialog = new AppProgressDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        // A non-cancelable dialog cannot be dismissed by the back key or an outside touch. It
        // closes only when the presenter hides it through getProgressDialog.
        progressDialog.setCancelable(false);

        // Hiding the navigation element clears both the home-as-up flag and the toolbar icon;
        // showing it restores the icon stored in navigationIcon.
        navigationHandler = new NavigationButtonElement() {
            @Override
            public void setVisible(boolean visible) {
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(visible);
                }
                toolbar.setNavigationIcon(visible ? navigationIcon : null);
            }
        };

        messageView = new TextViewElement<>(this, R.id.register_completed_message);
        okButton = new ButtonViewElement<>(this, R.id.register_completed_ok_button);
        exitButton = new ButtonViewElement<>(this, R.id.register_completed_exit_button);
        switchAccountButton = new ButtonViewElement<>(this, R.id.register_completed_switch_account_button);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home id is what the toolbar navigation icon reports, so the close press
                // becomes a click on the navigation element.
                navigationHandler.click();
                return true;
        }
        // Every other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // RegistrationCompletedView

    @Override
    public ButtonElement getNavigationHandler() {
        return navigationHandler;
    }

    @Override
    public TextElement getMessageView() {
        return messageView;
    }

    @Override
    public ButtonElement getOkButton() {
        return okButton;
    }

    @Override
    public ButtonElement getExitButton() {
        return exitButton;
    }

    @Override
    public ButtonElement getSwitchAccountButton() {
        return switchAccountButton;
    }

    /**
     * The dialog is exposed only as a VisibleElement, so the presenter can show and hide it but
     * not change its message.
     */
    @Override
    public VisibleElement getProgressDialog() {
        return progressDialog;
    }

}
