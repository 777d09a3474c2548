/*
 * Shows the driver's recent jobs as a vertical list with sticky section headers and load-more
 * paging. onCreate wires an UltimateRecyclerView to the JobsAdapter, to a load-more listener that
 * forwards to the screen callback, and to a sticky-header decoration that an adapter observer
 * keeps in step with data changes. The adapter takes its rows from the callback's list adapter and
 * binds each row through it, passing holders that expose their views as widgets. reloadJobs
 * redraws the whole list after that data changes.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.model.list.ItemListAdapter;
import app.core.model.list.ListItem;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.VisibilityWidget;
import app.core.platform.ui.widget.ButtonViewWidget;
import app.core.platform.ui.widget.TextViewWidget;
import app.core.platform.ui.widget.ViewWidget;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.recentjobs.DriverRecentJobsView;
import app.core.taxi.presentation.activity.CallbackActivity;
import app.core.taxi.presentation.activity.HeaderListAdapter;
import app.core.taxi.presentation.util.ActivityUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import sd.com.alfalih.khartoum.driver.R;

public final class DriverRecentJobsActivity
    extends CallbackActivity<DriverContext, DriverData, DriverRecentJobsView.Callback>
    implements DriverRecentJobsView
{
  /**
   * Created along with the activity, before onCreate, and never replaced; it reaches the callback
   * only when it is asked for rows.
   */
  public final JobsAdapter jobsAdapter = new JobsAdapter();

  public TextWidget noOrdersTextWidget;
  public VisibilityWidget progressWidget;
  public VisibilityWidget jobsListWidget;

  /**
   * notifyDataSetChanged makes the list rebind every row and header from the callback's current
   * data.
   */
  @Override
  public void reloadJobs() {
    jobsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // If the base class has already finished the activity, the layout and list are never set up
    // and the widget fields stay null.
    if (isFinishing()) return;

    ActivityUtils.setContentView(this, R.layout.driver_recent_jobs);
    ActivityUtils.setUp(this);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_close_white));

    progressWidget = new ViewWidget<>(this, R.id.toolbarProgressBar);

    noOrdersTextWidget = new TextViewWidget<>(this, R.id.recent_jobs_no_orders_text);

    UltimateRecyclerView ultimateRecyclerView = findViewById(R.id.recent_jobs_recycler_view);
    // A non-fixed size lets the list's own size change with its content.
    ultimateRecyclerView.setHasFixedSize(false);
    ultimateRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    ultimateRecyclerView.setAdapter(jobsAdapter);
    ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener()
    {
      @Override
      public final void loadMore(int itemsCount, int maxLastVisiblePosition)
      {
        // Load-more requests are forwarded only when a callback is present; otherwise the scroll
        // event is dropped.
        findCallback().ifPresent(DriverRecentJobsLoadMoreAction.INSTANCE);
      }
    });
    // Load-more is switched on only after its listener is in place.
    ultimateRecyclerView.reenableLoadmore();
    // One adapter supplies both the rows and the sticky headers, and the observer receives the
    // decoration so that header drawing can follow adapter data changes.
    StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(jobsAdapter);
    jobsAdapter.registerAdapterDataObserver(new DriverRecentJobsHeadersObserver(headersDecoration));
    ultimateRecyclerView.addItemDecoration(headersDecoration);
    // Wraps the whole recycler view, so the list can be shown or hidden as one, like the progress
    // and no-orders widgets.
    this.jobsListWidget = new ViewWidget<>(ultimateRecyclerView);
  }

  @Override
  public VisibilityWidget getJobsListWidget()
  {
    return this.jobsListWidget;
  }

  @Override
  public VisibilityWidget getProgressWidget()
  {
    return this.progressWidget;
  }

  @Override
  public TextWidget getNoOrdersTextWidget()
  {
    return this.noOrdersTextWidget;
  }

  /**
   * Splits rows into headers and jobs through HeaderListAdapter, creates a holder for each kind
   * and leaves data binding to the callback's list adapter.
   */
  public final class JobsAdapter extends HeaderListAdapter<RecyclerView.ViewHolder> {

    /**
     * Header row holder that exposes its title text as a widget.
     */
    public final class HeaderViewHolder
        extends RecyclerView.ViewHolder
        implements DriverRecentJobsView.HeaderItem {

      public final TextViewWidget<?> headerWidget;

      @Override
      public TextWidget getHeaderWidget()
      {
        return this.headerWidget;
      }

      public HeaderViewHolder(View view) {
        super(view);
        headerWidget = new TextViewWidget<>(view, R.id.recent_jobs_header);
      }
    }

    /**
     * Holder for one job row; each field wraps one view of the inflated item layout, so the list
     * adapter fills a row only through widgets.
     */
    public final class JobViewHolder
        extends RecyclerView.ViewHolder
        implements DriverRecentJobsView.JobItem {

      public final ButtonWidget itemButton;
      public final TextWidget timeWidget, statusWidget, costWidget, pickupLine1Widget,
          pickupLine2Widget, dropoffsCountWidget,
          dropOffLine1Widget, dropOffLine2Widget, distanceDurationWidget;
      public final VisibilityWidget dropOffContainer;

      @Override
      public ButtonWidget getItemButton()
      {
        return this.itemButton;
      }

      @Override
      public TextWidget getTimeWidget()
      {
        return this.timeWidget;
      }

      @Override
      public TextWidget getStatusWidget()
      {
        return this.statusWidget;
      }

      @Override
      public TextWidget getCostWidget()
      {
        return this.costWidget;
      }

      @Override
      public TextWidget getPickupLine1Widget()
      {
        return this.pickupLine1Widget;
      }

      @Override
      public TextWidget getPickupLine2Widget()
      {
        return this.pickupLine2Widget;
      }

      @Override
      public TextWidget getDropoffsCountWidget()
      {
        return this.dropoffsCountWidget;
      }

      @Override
      public VisibilityWidget getDropOffContainer()
      {
        return this.dropOffContainer;
      }

      @Override
      public TextWidget getDropOffLine1Widget()
      {
        return this.dropOffLine1Widget;
      }

      @Override
      public TextWidget getDropOffLine2Widget()
      {
        return this.dropOffLine2Widget;
      }

      @Override
      public TextWidget getDistanceDurationWidget()
      {
        return this.distanceDurationWidget;
      }

      public JobViewHolder(View view) {
        super(view);
        itemButton = new ButtonViewWidget<>(view, R.id.recent_jobs_item);
        timeWidget = new TextViewWidget<>(view, R.id.recent_jobs_item_time);
        pickupLine1Widget = new TextViewWidget<>(view, R.id.recent_jobs_item_pickup_line1);
        pickupLine2Widget = new TextViewWidget<>(view, R.id.recent_jobs_item_pickup_line2);
        dropoffsCountWidget = new TextViewWidget<>(view, R.id.recent_jobs_dropoffs_count);
        dropOffContainer = new ViewWidget<>(view, R.id.recent_jobs_item_dropOff_container);
        dropOffLine1Widget = new TextViewWidget<>(view, R.id.recent_jobs_item_dropOff_line1);
        dropOffLine2Widget = new TextViewWidget<>(view, R.id.recent_jobs_item_dropOff_line2);
        costWidget = new TextViewWidget<>(view, R.id.recent_jobs_item_cost);
        distanceDurationWidget = new TextViewWidget<>(view, R.id.recent_jobs_item_distance_duration);
        statusWidget = new TextViewWidget<>(view, R.id.recent_jobs_item_status);
      }
    }

    @Override
    public final ItemListAdapter<DriverRecentJobsView.HeaderItem, DriverRecentJobsView.JobItem, Object> getListAdapter()
    {
      // Fetched from the callback on every call rather than cached, so rows always come from the
      // callback's current list adapter; this relies on getCallback returning one.
      return getCallback().getListAdapter();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
    {
      // Inflated with attachToRoot false because RecyclerView adds the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_recent_jobs_item, parent, false);
      return new JobViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_recent_jobs_header, parent, false);
      return new HeaderViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      // The cast holds only when this holder came from createItemViewHolder.
      JobViewHolder jobViewHolder = (JobViewHolder)holder;
      ListItem itemData = this.getItem(position);
      this.getListAdapter().bindItem(itemData, jobViewHolder);
      jobViewHolder.itemView.setTag(position);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      HeaderViewHolder headerItemViewHolder = (HeaderViewHolder)holder;
      ListItem itemData = this.getItem(position);
      // A header row binds only the item's header part, not the whole item.
      this.getListAdapter().bindHeader(itemData.header, headerItemViewHolder);
      headerItemViewHolder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(View view)
    {
      // Footer views from the library are wrapped in its generic holder and are not bound here.
      return new UltimateRecyclerviewViewHolder<>(view);
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(View view)
    {
      // No empty-view holder is provided; the screen has its own no-orders text widget outside the
      // list.
      return null;
    }
  }
}
