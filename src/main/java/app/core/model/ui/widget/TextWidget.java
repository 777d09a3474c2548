/*
 * A widget that can be shown or hidden and that also displays a text string.
 */
package app.core.model.ui.widget;

public interface TextWidget extends VisibilityWidget {
    void setText(String text);
}
