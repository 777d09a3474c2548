/*
 * Driver profile screen that takes all its behaviour from the shared base profile activity and
 * only picks the white close icon for navigation.
 */
package com.lanviren.taxi.newdriver.view;

import app.core.model.ui.account.profile.ProfileView;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;
import app.core.taxi.presentation.activity.BaseProfileActivity;

import sd.com.alfalih.khartoum.driver.R;

public class DriverProfileActivity extends BaseProfileActivity<DriverContext, DriverData> implements ProfileView
{
  @Override
  public int getNavigationIconResId()
  {
    return R.drawable.ic_header_close_white;
  }
}
