package app.core.platform.ui.widget;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

import app.core.model.ui.widget.ToggleWidget;
import app.core.platform.ui.listener.ClickListener;

/** A click sends the inverse of the value; the value changes only through setValue. */
public class ToggleViewWidget<V extends View> extends ViewWidget<V> implements ToggleWidget {
    public boolean value;
    public Consumer<Boolean> valueListener;

    public ToggleViewWidget(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setOnValueChanged(Consumer<Boolean> handler) {
        valueListener = handler;
        view.setOnClickListener(new ClickListener(() -> handler.accept(!value)));
    }

    @Override
    public void setValue(Boolean newValue) {
        value = newValue != null && newValue;
        onValueChanged();
    }

    public void onValueChanged() {
        view.setActivated(value);
    }
}
