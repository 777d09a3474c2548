/*
 * Runs the registration-complete screen: it shows a welcome with the driver's name and wires four
 * click targets. OK opens the main screen, while exit and the navigation control close the whole
 * task. Switch account clears the stored identity behind a progress dialog, then finishes.
 */
package shared.platform.taxi.presentation.presenter;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.registration.RegistrationCompletion;
import shared.platform.taxi.presentation.Presenter;
import shared.platform.taxi.presentation.view.registration.RegistrationCompletedView;

public class RegistrationCompletedPresenter extends Presenter<RegistrationCompletedView> implements RegistrationCompletion.Callback {
    public RegistrationCompletedPresenter(Activity activity, DriverData data) {
        super(activity, data);
    }

    @Override
    public void bind() {
        view.getMessageView().setValue(activity.getString(R.string.d_welcome, data.name));
        view.getOkButton().setOnClick(() -> {
            activity.startActivity(new Intent(activity, DriverMainActivity.class));
            // Finishing after the start leaves only the main screen on the back stack.
            activity.finish();
        });
        // finishAffinity finishes this activity and those below it in the same task.
        view.getExitButton().setOnClick(activity::finishAffinity);
        view.getNavigationHandler().setOnClick(activity::finishAffinity);
        view.getSwitchAccountButton().setOnClick(() -> {
            view.getProgressDialog().setVisible(true);
            // The identity is cleared at once. The dialog closes and the activity finishes in a
            // task posted to the decor view, which runs on a later pass of the main thread.
            data.name = data.phone = data.photo = null;
            activity.getWindow().getDecorView().post(() -> {
                view.getProgressDialog().setVisible(false);
                activity.finish();
            });
        });
    }
}
