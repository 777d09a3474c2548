package app.core.platform.ui.widget;

import android.app.Activity;
import android.widget.RatingBar;

import java.util.function.Consumer;

import app.core.model.ui.widget.ValueWidget;

/**
 * Exposes an Android RatingBar as a Float value widget. setValue sets the rating, and the handler
 * receives new ratings. setEnabled comes from ViewWidget.
 */
public class RatingBarWidget<V extends RatingBar> extends ViewWidget<V> implements ValueWidget<Float> {
    public RatingBarWidget(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Float value) {
        view.setRating(value);
    }

    @Override
    public void setOnValueChanged(Consumer<Float> handler) {
        view.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only user changes reach the handler, so a presenter that calls setValue inside bind,
            // and rebinds from the handler, does not loop back into itself.
            if (fromUser) {
                handler.accept(rating);
            }
        });
    }
}
