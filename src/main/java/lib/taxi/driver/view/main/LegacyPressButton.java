/*
 * PressButtonView over a plain View found by id in the activity, which repeats its action every
 * 150 ms while held.
 */
package lib.taxi.driver.view.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import lib.taxi.android.ui.controls.PressButtonView;

public class LegacyPressButton extends PressButtonView<View> {
    public LegacyPressButton(Context context, Activity activity, int id) {
        super(activity, id);
    }
}
