package shared.platform.taxi.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.registration.RegistrationCompletion;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.registration.RegistrationCompletedView;

public class RegistrationCompletedPresenter implements RegistrationCompletion.Callback, Presenter {
    private final Activity activity;
    private final RegistrationCompletedView view;
    private final DriverData data;

    public RegistrationCompletedPresenter(Activity activity, DriverContext context) {
        this.activity = activity;
        this.view = (RegistrationCompletedView) activity;
        this.data = context.getData();
    }

    @Override
    public void bind() {
        view.getMessageView().setValue(activity.getString(R.string.registration_completed_message, data.name));
        view.getOkButton().setOnClick(this::onOk);
        view.getExitButton().setOnClick(this::onExit);
        view.getSwitchAccountButton().setOnClick(this::onSwitchAccount);
        view.getNavigationHandler().setOnClick(this::onExit);
    }

    @Override
    public void onOk() {
        activity.startActivity(new Intent(activity, DriverMainActivity.class));
        activity.finish();
    }

    @Override
    public void onExit() {
        activity.finishAffinity();
    }

    /** Clears the driver and closes, the progress dialog shown meanwhile. */
    @Override
    public void onSwitchAccount() {
        view.getProgressDialog().setVisible(true);
        data.name = data.phone = data.photo = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            view.getProgressDialog().setVisible(false);
            activity.finish();
        });
    }
}
