package shared.platform.core.client.view;

public interface TimeLineElement extends VisibleElement {
    /** The share of time gone, 0 to 1. */
    void setProgress(float progress);
}
