/*
 * A text element that also takes an action to run when it is clicked.
 */
package shared.platform.core.client.view;

public interface ButtonElement extends TextElement {
    void setOnClick(Runnable onClick);
}
