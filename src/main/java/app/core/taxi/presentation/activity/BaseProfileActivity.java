/*
 * Base activity for profile screens. It shows the profile layout, makes the toolbar the action bar
 * with its title hidden, and closes when the navigation icon supplied by the subclass is tapped.
 * Its getters build widgets over the name, phone and photo views with the same signatures as
 * ProfileView. CallbackActivity creates and binds the screen callback.
 */
package app.core.taxi.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.core.model.ui.ScreenCallback;
import app.core.model.ui.widget.AvatarWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.platform.ui.widget.TextViewWidget;
import app.core.taxi.presentation.activity.widget.UserAvatarWidget;
import app.core.taxi.presentation.util.ActivityUtils;
import sd.com.alfalih.khartoum.driver.R;

public abstract class BaseProfileActivity<C, D> extends CallbackActivity<C, D, ScreenCallback> {
    public abstract int getNavigationIconResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        ActivityUtils.setUp(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getNavigationIconResId());
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Each call builds a new wrapper over the same view; nothing is cached.
     */
    public TextWidget getNameWidget() {
        return new TextViewWidget<>(this, R.id.profile_name);
    }

    public TextWidget getPhoneWidget() {
        return new TextViewWidget<>(this, R.id.profile_phone);
    }

    public AvatarWidget getPhotoWidget() {
        return new UserAvatarWidget(findViewById(R.id.profile_photo));
    }
}
