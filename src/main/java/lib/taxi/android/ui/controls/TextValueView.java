/*
 * Binds a TextView to ValueControl, forwarding the enabled state and showing any value as text.
 */
package lib.taxi.android.ui.controls;

import android.app.Activity;
import android.widget.TextView;

import lib.taxi.core.ui.controls.ValueControl;

public class TextValueView<V extends TextView> extends VisibilityView<V> implements ValueControl {
    public TextValueView(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public void setValue(Object value) {
        // String.valueOf turns the long 3 into "3" and null into "null".
        view.setText(String.valueOf(value));
    }
}
