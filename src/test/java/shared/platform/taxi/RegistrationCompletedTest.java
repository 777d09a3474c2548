package shared.platform.taxi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverRegistrationCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.taxi.domain.driver.DriverData;
import sd.com.alfalih.khartoum.driver.R;

@RunWith(RobolectricTestRunner.class)
public class RegistrationCompletedTest {
    private DriverRegistrationCompletedActivity open(DriverData data) {
        data.name = "Ali";
        data.phone = "+249";
        return Robolectric.buildActivity(DriverRegistrationCompletedActivity.class).setup().get();
    }

    @Test
    public void messageOkExitSwitchAccountAndCloseIcon() {
        DriverData data = Orders.data();
        DriverRegistrationCompletedActivity activity = open(data);
        assertTrue(((TextView) activity.findViewById(R.id.register_completed_message)).getText().toString().contains("Ali"));
        activity.findViewById(R.id.register_completed_ok_button).performClick();
        assertEquals(DriverMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = open(data);
        activity.findViewById(R.id.register_completed_exit_button).performClick();
        assertTrue(activity.isFinishing());

        activity = open(data);
        activity.navigationHandler.click();
        assertTrue(activity.isFinishing());

        activity = open(data);
        activity.findViewById(R.id.register_completed_switch_account_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(data.name);
        assertNull(data.phone);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity = open(data);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        activity.getNavigationHandler().setVisible(false);
        assertNull(toolbar.getNavigationIcon());
    }
}
