/*
 * Any screen element that can be shown or hidden with one flag.
 */
package shared.platform.core.client.view;

public interface VisibleElement {
    void setVisible(boolean visible);
}
