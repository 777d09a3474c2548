/*
 * Shows the outcome of a trip payment. onCreate inflates the status layout and wraps the toolbar
 * title, a toolbar right button, the status and name texts, a result icon, the passenger avatar, a
 * rating bar and a rate button in widgets, and the DriverPaymentStatusView getters return them.
 * The widgets are only created here; filling them and reacting to taps happens through the widget
 * objects the getters hand out.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.model.ui.payment.PaymentScreen;
import app.core.model.ui.widget.AvatarWidget;
import app.core.model.ui.widget.ButtonWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.model.ui.widget.ValueWidget;
import app.core.platform.ui.widget.ButtonViewWidget;
import app.core.platform.ui.widget.RatingBarWidget;
import app.core.platform.ui.widget.TextViewWidget;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.newdriver.screen.paymentstatus.DriverPaymentStatusView;
import app.core.taxi.presentation.activity.CallbackActivity;
import app.core.taxi.presentation.activity.widget.UserAvatarWidget;
import app.core.taxi.presentation.util.ActivityUtils;

import com.lanviren.taxi.android.presentation.UserAvatarView;

import java.util.function.Consumer;

import lib.ext.views.ViewHelper;

import sd.com.alfalih.khartoum.driver.R;

public class DriverPaymentStatusActivity
    extends CallbackActivity<DriverContext, DriverData, PaymentScreen.Callback>
    implements DriverPaymentStatusView
{
  public TextWidget toolbarTitle, nameText, statusText;

  public ButtonWidget rateButton, toolbarRightButton;

  public AvatarWidget passengerAvatar;

  public ValueWidget<Status> resultIcon;

  public ValueWidget<Float> ratingBar;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ActivityUtils.setContentView(this, R.layout.driver_payment_status);
    ActivityUtils.setUp(this);

    Toolbar toolbar = findViewById(R.id.toolbar);
    // A null navigation icon removes the toolbar's back arrow on this screen.
    toolbar.setNavigationIcon(null);

    TextView toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
    toolbarTitle = new TextViewWidget<>(toolbarTitleView);

    TextView toolbarRightButtonView = toolbar.findViewById(R.id.toolbar_button_right);
    // The right-hand toolbar button is made visible before it is wrapped as a widget, so the
    // widget starts from a shown view.
    toolbarRightButtonView.setVisibility(View.VISIBLE);
    toolbarRightButton = new ButtonViewWidget<>(toolbarRightButtonView);

    statusText = new TextViewWidget<>(this, R.id.driver_payment_status_status);

    final ImageView resultIconView = findViewById(R.id.driver_payment_status_image);
    // Display-only widget. SUCCESS shows success, and DECLINED and ERROR both show the red error
    // icon. Other statuses return early and keep the current image.
    resultIcon = new ValueWidget<Status>()
    {
      @Override
      public void setValue(Status value)
      {
        // A null status keeps 0 here and reaches setImageResource(0), which clears the image,
        // unlike an unhandled status, which returns before touching the view.
        int drawableId = 0;
        if (value != null)
        {
          switch (value)
          {
            case SUCCESS:
              drawableId = R.drawable.ic_success;
              break;
            case DECLINED:
            case ERROR:
              drawableId = R.drawable.ic_error_red;
              break;
            default:
              return;
          }
        }
        resultIconView.setImageResource(drawableId);
      }

      @Override
      public void setOnValueChanged(Consumer<Status> handler)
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
        ViewHelper.setVisible(resultIconView, visible);
      }
    };

    nameText = new TextViewWidget<>(this, R.id.driver_payment_status_name);

    UserAvatarView avatarView = findViewById(R.id.driver_payment_status_passenger_photo);
    // The avatar widget wraps the custom UserAvatarView found in the layout.
    passengerAvatar = new UserAvatarWidget(avatarView);

    ratingBar = new RatingBarWidget<>(this, R.id.driver_payment_status_rating_bar);

    rateButton = new ButtonViewWidget<Button>(this, R.id.driver_payment_status_button_rate)
    {
      @Override
      public void setVisible(boolean visible)
      {
        // INVISIBLE rather than GONE keeps the button's space, so hiding it does not shift the
        // views around it.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
      }
    };
  }

  /**
   * This getter and the ones below return the widgets built in onCreate, or null before onCreate
   * has run.
   */
  @Override
  public TextWidget getToolbarTitle()
  {
    return toolbarTitle;
  }

  @Override
  public ButtonWidget getToolbarRightButton()
  {
    return toolbarRightButton;
  }

  @Override
  public TextWidget getStatusText()
  {
    return statusText;
  }

  @Override
  public ValueWidget<Status> getResultIcon()
  {
    return resultIcon;
  }

  @Override
  public TextWidget getNameText()
  {
    return nameText;
  }

  @Override
  public AvatarWidget getPassengerAvatar()
  {
    return passengerAvatar;
  }

  @Override
  public ValueWidget<Float> getRatingBar()
  {
    return ratingBar;
  }

  @Override
  public ButtonWidget getRateButton()
  {
    return rateButton;
  }
}
