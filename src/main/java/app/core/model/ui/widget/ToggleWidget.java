/*
 * A value widget fixed to Boolean; the payment screen uses it for its show-details control.
 */
package app.core.model.ui.widget;

public interface ToggleWidget extends ValueWidget<Boolean> {
}
