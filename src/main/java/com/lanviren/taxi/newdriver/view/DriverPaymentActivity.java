/*
 * Builds the driver's trip payment screen. onCreate inflates the layout and wraps each view in a
 * widget object, and the DriverPaymentView getters hand those widgets out, so the screen is filled
 * and watched through widget calls rather than Android views. Several widgets are anonymous
 * subclasses that add behaviour: a payment-method icon, a details toggle whose arrow flips, an
 * animated details panel, and a waiting banner whose shaded background loops while it is visible.
 * The waiting animator is created in onCreate, started or cancelled by the banner's visibility,
 * and paused and resumed by onStop and onStart.
 */
package com.lanviren.taxi.newdriver.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.model.ui.payment.PaymentScreen;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.ToggleWidget;
import app.core.model.ui.widget.ValueWidget;
import app.core.model.ui.widget.VisibilityWidget;
import app.core.platform.ui.listener.ClickListener;
import app.core.platform.ui.widget.ButtonViewWidget;
import app.core.platform.ui.widget.TextViewWidget;
import app.core.platform.ui.widget.ToggleViewWidget;
import app.core.platform.ui.widget.ViewWidget;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.payment.DriverPaymentView;
import app.core.taxi.newdriver.ui.DetailsVisibilityRunnable;
import app.core.taxi.newdriver.ui.WaitingAnimationListener;
import app.core.taxi.newdriver.ui.WaitingShaderFactory;
import app.core.taxi.presentation.activity.CallbackActivity;
import app.core.taxi.presentation.util.ActivityUtils;
import app.core.taxi.presentation.util.ExpandAnimations;

import java.util.function.Consumer;

import lib.ext.views.ViewHelper;

import sd.com.alfalih.khartoum.driver.R;

public class DriverPaymentActivity
    extends CallbackActivity<DriverContext, DriverData, PaymentScreen.Callback>
    implements DriverPaymentView
{
  /**
   * Starting drawable id for the payment icon; every path that reaches setImageResource has
   * already replaced it with a real resource.
   */
  public static final int NO_VALUE = 0;

  public TextWidget toolbarTitle, paymentInfoText, totalText, discountText, durationText,
      distanceText, flagDownFeeText, serviceText, extraInfoText, tipsText,
      statusErrorText, statusWaitText;

  public ButtonWidget tripCostText, extraText, confirmButton, paidByCashButton,
      paidByTerminalButton, cancelButton;

  public VisibilityWidget detailsContainer, tipsContainer, extraInfoContainer, progressWidget;

  public ValueWidget<PaymentMethod> paymentTypeIcon;

  /**
   * detailsVisible holds the last state requested of the details container so that repeated
   * requests are dropped, and it starts false; isStarted is true only between onStart and onStop.
   */
  public boolean detailsVisible, isStarted;

  public ToggleWidget showDetailsButton;

  public TextWidget fixedCostText;

  /**
   * Drives the waiting banner's background; created once in onCreate and shared by the banner
   * widget and the lifecycle methods.
   */
  public ValueAnimator waitingAnimator;

  public float waitingProgress;

  public int waitingFirstColor, waitingSecondColor;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ActivityUtils.setContentView(this, R.layout.driver_payment);
    ActivityUtils.setUp(this);

    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
    // exists.
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white));

    TextView toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
    toolbarTitle = new TextViewWidget<>(toolbarTitleView);

    paymentInfoText = new TextViewWidget<>(this, R.id.driver_payment_info_text);

    // Held in a final local so the anonymous widget below can reach the icon view.
    final ImageView infoIcon = findViewById(R.id.driver_payment_info_icon);
    // Display-only widget. Null or any other method leaves the current icon as it is.
    paymentTypeIcon = new ValueWidget<PaymentMethod>()
    {
      @Override
      public void setValue(PaymentMethod value)
      {
        if (value != null)
        {
          int drawableId = NO_VALUE;
          switch (value)
          {
            case CARD:
              drawableId = R.drawable.ic_card;
              break;
            case MONEY:
              drawableId = R.drawable.ic_money;
              break;
            default:
              return;
          }

          // The drawable is mutated before tinting, so the colour applies to this icon's own
          // drawable state rather than to every view sharing the resource.
          infoIcon.setImageResource(drawableId);
          // Tint the icon with the primary colour
          DrawableCompat.setTint(DrawableCompat.wrap(infoIcon.getDrawable().mutate()),
              ContextCompat.getColor(infoIcon.getContext(), R.color.primary_color));
        }
      }

      @Override
      public void setOnValueChanged(Consumer<PaymentMethod> handler)
      {
        // Ignored
      }

      @Override
      public void setEnabled(boolean enabled)
      {
        // Ignored
      }

      @Override
      public void setVisible(boolean visible)
      {
        ViewHelper.setVisible(infoIcon, visible);
      }
    };

    progressWidget = new ViewWidget<>(this, R.id.toolbarProgressBar);

    totalText = new TextViewWidget<>(this, R.id.driver_payment_total_text);
    tripCostText = new ButtonViewWidget<>(this, R.id.driver_payment_trip_cost);
    discountText = new TextViewWidget<>(this, R.id.driver_payment_discount);

    final ImageView showDetailsArrow = findViewById(R.id.driver_payment_show_details_arrow);
    // Read once and used by both the details transition and its visibility runnable, so the two
    // run for the same length.
    final int animationDuration = getResources().getInteger(R.integer.expand_animation_duration);
    // The tap target is the arrow image, not the wrapped button view, and a tap only reports the
    // opposite of the current value; the stored value and the arrow's rotation change only when
    // setValue is later called with that state.
    showDetailsButton = new ToggleViewWidget<View>(this, R.id.driver_payment_show_details_button)
    {
      @Override
      public void setOnValueChanged(final Consumer<Boolean> handler)
      {
        valueListener = handler;

        showDetailsArrow.setOnClickListener(new ClickListener(new Runnable()
        {
          @Override
          public void run()
          {
            // For example, with value false a tap passes true to the handler, and nothing here
            // changes until setValue(true) comes back.
            handler.accept(!value);
          }
        }));
      }

      @Override
      public void setValue(Boolean newValue)
      {
        // Null counts as collapsed, and an unchanged value returns without replaying the arrow
        // animation.
        boolean expanded = newValue != null && newValue;
        if (value != expanded)
        {
          value = expanded;
          onValueChanged();
        }
      }

      @Override
      public void setVisible(boolean visible)
      {
        // INVISIBLE rather than GONE keeps the toggle's space in the layout while it is hidden.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
      }

      @Override
      public void onValueChanged()
      {
        // Collapsed (false) plays the clockwise flip and expanded plays the counter-clockwise flip
        // back; the animation is loaded fresh from its resource on every change.
        boolean clockwise = !value;
        int animationId = clockwise ? R.anim.flip_up_down_clockwise : R.anim.flip_down_up_counter_clockwise;
        showDetailsArrow.startAnimation(AnimationUtils.loadAnimation(showDetailsArrow.getContext(), animationId));
      }
    };

    View detailsView = findViewById(R.id.driver_payment_details_container);
    // Sets up the container's expand transition with the same duration that the visibility
    // runnable receives below.
    ExpandAnimations.setUpTransition(detailsView, animationDuration);
    detailsContainer = new ViewWidget<View>(detailsView)
    {
      @Override
      public void setVisible(final boolean visible)
      {
        // Only a change from the last requested state does anything; because detailsVisible starts
        // false, an initial setVisible(false) is ignored and the container keeps its layout
        // visibility.
        if (visible != detailsVisible)
        {
          detailsVisible = visible;
          // The show or hide work is posted to the view's message queue, so it runs after this
          // call returns rather than inside it.
          view.post(new DetailsVisibilityRunnable(this, visible, animationDuration));
        }
      }
    };

    flagDownFeeText = new TextViewWidget<>(this, R.id.driver_payment_flag_down_fee);
    durationText = new TextViewWidget<>(this, R.id.driver_payment_duration);
    distanceText = new TextViewWidget<>(this, R.id.driver_payment_distance);
    serviceText = new TextViewWidget<>(this, R.id.driver_payment_service);

    extraInfoContainer = new ViewWidget<>(this, R.id.driver_payment_extra_info_container);
    extraInfoText = new TextViewWidget<>(this, R.id.driver_payment_extra_info);

    tipsContainer = new ViewWidget<>(this, R.id.driver_payment_tips_container);
    tipsText = new TextViewWidget<>(this, R.id.driver_payment_tips);

    extraText = new ButtonViewWidget<>(this, R.id.driver_payment_extra);

    final View fixedCostContainer = findViewById(R.id.driver_payment_fixed_cost_text_container);
    fixedCostText = new TextViewWidget<TextView>(this, R.id.driver_payment_fixed_cost_text)
    {
      @Override
      public void setVisible(boolean visible)
      {
        // The text and its surrounding container are switched together, and the container uses
        // GONE so it takes no space when hidden.
        ViewHelper.setVisible(view, visible);
        fixedCostContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
    };

    confirmButton = new ButtonViewWidget<>(this, R.id.driver_payment_confirm_button);
    paidByCashButton = new ButtonViewWidget<>(this, R.id.driver_payment_paid_by_cash_button);
    paidByTerminalButton = new ButtonViewWidget<>(this, R.id.driver_payment_paid_by_terminal_button);

    cancelButton = new ButtonViewWidget<>(this, R.id.toolbar_cancel);

    statusErrorText = new TextViewWidget<>(this, R.id.driver_payment_status_error);

    // Both waiting colours are loaded before the shader factory and the update listener are built,
    // and both of those receive this activity.
    waitingFirstColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_first_color);
    waitingSecondColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_second_color);

    View statusWaitView = findViewById(R.id.driver_payment_status_wait);
    // The banner background is a PaintDrawable whose shader comes from this factory, drawn in the
    // RectShape that the update listener also receives.
    final WaitingShaderFactory shaderFactory = new WaitingShaderFactory(this, statusWaitView);
    final PaintDrawable backgroundDrawable = new PaintDrawable();
    final RectShape rectShape = new RectShape();
    backgroundDrawable.setShaderFactory(shaderFactory);
    backgroundDrawable.setShape(rectShape);
    statusWaitView.setBackground(backgroundDrawable);

    // Runs from 0 to 1 linearly every 1500 ms and restarts forever, so 750 ms into a cycle the
    // listener sees 0.5; it stays idle until the banner is shown.
    waitingAnimator = new ValueAnimator();
    waitingAnimator.setFloatValues(0f, 1f);
    waitingAnimator.setDuration(1500L);
    waitingAnimator.setRepeatCount(ValueAnimator.INFINITE);
    waitingAnimator.setRepeatMode(ValueAnimator.RESTART);
    waitingAnimator.setInterpolator(new LinearInterpolator());
    waitingAnimator.addUpdateListener(new WaitingAnimationListener(this, backgroundDrawable, rectShape));

    statusWaitText = new TextViewWidget<TextView>(this, R.id.driver_payment_status_wait)
    {
      @Override
      public void setVisible(boolean visible)
      {
        ViewHelper.setVisible(view, visible);
        // Showing the banner starts the loop from the beginning and hiding it cancels it, so the
        // shaded animation runs only while the banner is visible.
        if (visible)
        {
          waitingAnimator.start();
        }
        else
        {
          waitingAnimator.cancel();
        }
      }
    };
  }

  @Override
  public void showToast(final String message)
  {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStart()
  {
    // resume acts only on a paused animator, so this continues a loop paused by onStop and has no
    // effect when the banner was never shown or was hidden.
    super.onStart();
    isStarted = true;
    waitingAnimator.resume();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Pausing keeps the animator's position so that coming back to the screen continues the loop;
    // pause has no effect if the animator is not running.
    isStarted = false;
    waitingAnimator.pause();
  }

  /**
   * This getter and the ones below return the widgets built in onCreate, and they return null if
   * called before onCreate has run.
   */
  @Override
  public TextWidget getTitleWidget()
  {
    return toolbarTitle;
  }

  @Override
  public TextWidget getInfoTextWidget()
  {
    return paymentInfoText;
  }

  @Override
  public ValueWidget<PaymentMethod> getPaymentMethodIcon()
  {
    return paymentTypeIcon;
  }

  @Override
  public VisibilityWidget getProgressWidget()
  {
    return progressWidget;
  }

  @Override
  public TextWidget getTotalTextWidget()
  {
    return totalText;
  }

  @Override
  public TextWidget getFixedCostWidget()
  {
    return fixedCostText;
  }

  @Override
  public ButtonWidget getTripCostWidget()
  {
    return tripCostText;
  }

  @Override
  public TextWidget getDiscountWidget()
  {
    return discountText;
  }

  @Override
  public ToggleWidget getShowDetailsWidget()
  {
    return showDetailsButton;
  }

  @Override
  public TextWidget getDistanceWidget()
  {
    return distanceText;
  }

  @Override
  public TextWidget getDurationWidget()
  {
    return durationText;
  }

  @Override
  public VisibilityWidget getDetailsContainer()
  {
    return detailsContainer;
  }

  @Override
  public TextWidget getFlagDownFeeWidget()
  {
    return flagDownFeeText;
  }

  @Override
  public TextWidget getServiceWidget()
  {
    return serviceText;
  }

  @Override
  public VisibilityWidget getExtraInfoContainer()
  {
    return extraInfoContainer;
  }

  @Override
  public TextWidget getExtraInfoWidget()
  {
    return extraInfoText;
  }

  @Override
  public VisibilityWidget getTipsContainer()
  {
    return tipsContainer;
  }

  @Override
  public TextWidget getTipsWidget()
  {
    return tipsText;
  }

  @Override
  public ButtonWidget getExtraWidget()
  {
    return extraText;
  }

  @Override
  public ButtonWidget getPaidByCashButton()
  {
    return paidByCashButton;
  }

  @Override
  public ButtonWidget getPaidByTerminalButton()
  {
    return paidByTerminalButton;
  }

  @Override
  public ButtonWidget getCancelButton()
  {
    return cancelButton;
  }

  @Override
  public ButtonWidget getConfirmButton()
  {
    return confirmButton;
  }

  @Override
  public TextWidget getStatusWaitWidget()
  {
    return statusWaitText;
  }

  @Override
  public TextWidget getStatusErrorWidget()
  {
    return statusErrorText;
  }
}
