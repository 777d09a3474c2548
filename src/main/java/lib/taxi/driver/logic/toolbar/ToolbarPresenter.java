/*
 * Sets the toolbar title; MainController writes the online or offline label through it.
 */
package lib.taxi.driver.logic.toolbar;

public interface ToolbarPresenter {
    void setTitle(String title);
}
