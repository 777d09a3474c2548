/*
 * A visible element that displays a float progress value.
 */
package shared.platform.core.client.view;

public interface TimeLineElement extends VisibleElement {
    void setProgress(float progress);
}
