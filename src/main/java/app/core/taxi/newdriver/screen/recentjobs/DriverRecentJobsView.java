/*
 * Contract between the recent jobs activity and its presenter. The activity provides the list,
 * progress and empty-state widgets and reloads the list; the callback supplies the list data and
 * loads more pages. HeaderItem and JobItem describe the widgets of one header and one row.
 */
package app.core.taxi.newdriver.screen.recentjobs;

import app.core.model.list.ItemListAdapter;
import app.core.model.ui.ScreenCallback;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.VisibilityWidget;

public interface DriverRecentJobsView {
    /**
     * Called after each page of rows is appended, so the list picks up the new items.
     */
    void reloadJobs();

    VisibilityWidget getJobsListWidget();

    VisibilityWidget getProgressWidget();

    TextWidget getNoOrdersTextWidget();

    interface Callback extends ScreenCallback {
        ItemListAdapter<HeaderItem, JobItem, Object> getListAdapter();

        void loadMore();
    }

    interface HeaderItem {
        TextWidget getHeaderWidget();
    }

    interface JobItem {
        ButtonWidget getItemButton();

        TextWidget getTimeWidget();

        TextWidget getStatusWidget();

        TextWidget getCostWidget();

        TextWidget getPickupLine1Widget();

        TextWidget getPickupLine2Widget();

        TextWidget getDropoffsCountWidget();

        VisibilityWidget getDropOffContainer();

        TextWidget getDropOffLine1Widget();

        TextWidget getDropOffLine2Widget();

        TextWidget getDistanceDurationWidget();
    }
}
