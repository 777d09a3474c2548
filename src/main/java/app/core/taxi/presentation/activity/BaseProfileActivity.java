package app.core.taxi.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.core.model.ui.ScreenCallback;
import app.core.model.ui.widget.AvatarWidget;
import app.core.model.ui.widget.TextWidget;
import app.core.platform.ui.listener.ClickListener;
import app.core.platform.ui.widget.TextViewWidget;
import app.core.taxi.presentation.activity.widget.UserAvatarWidget;
import app.core.taxi.presentation.util.ActivityUtils;
import sd.com.alfalih.khartoum.driver.R;

public abstract class BaseProfileActivity<C, D> extends CallbackActivity<C, D, ScreenCallback> {
    private TextWidget name, phone;
    private AvatarWidget photo;

    public abstract int getNavigationIconResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentView(this, R.layout.profile);
        ActivityUtils.setUp(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getNavigationIconResId());
        toolbar.setNavigationOnClickListener(new ClickListener(this::finish));
        name = new TextViewWidget<>(this, R.id.profile_name);
        phone = new TextViewWidget<>(this, R.id.profile_phone);
        photo = new UserAvatarWidget(findViewById(R.id.profile_photo));
    }

    public TextWidget getNameWidget() {
        return name;
    }

    public TextWidget getPhoneWidget() {
        return phone;
    }

    public AvatarWidget getPhotoWidget() {
        return photo;
    }
}
