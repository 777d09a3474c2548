/*
 * Button with no view of its own: setOnClick stores an action that runs only when click() is
 * called, so setOnClick must come first. Text is ignored and setVisible is left to subclasses.
 */
package shared.platform.android.ui.element;

import shared.platform.core.client.view.ButtonElement;

public abstract class NavigationButtonElement implements ButtonElement {
    private Runnable onClick;

    public void click() {
        onClick.run();
    }

    @Override
    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    @Override
    public void setValue(String value) {
    }
}
