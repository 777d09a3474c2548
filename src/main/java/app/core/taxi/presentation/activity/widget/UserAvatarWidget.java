/*
 * Adapts UserAvatarView to AvatarWidget: the photo URI string is parsed and set as the view's
 * image.
 */
package app.core.taxi.presentation.activity.widget;

import android.net.Uri;

import com.lanviren.taxi.android.presentation.UserAvatarView;

import app.core.model.ui.widget.AvatarWidget;
import app.core.platform.ui.widget.ViewWidget;

public class UserAvatarWidget extends ViewWidget<UserAvatarView> implements AvatarWidget {
    public UserAvatarWidget(UserAvatarView view) {
        super(view);
    }

    @Override
    public void setPhoto(String uri) {
        // A null URI is passed through as null instead of being parsed.
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
