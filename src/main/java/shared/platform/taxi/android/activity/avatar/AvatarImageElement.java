/*
 * Shows an image URI string in a user avatar view, parsing it into a Uri first. A null string is
 * passed on as null and is not parsed.
 */
package shared.platform.taxi.android.activity.avatar;

import android.net.Uri;

import com.lanviren.taxi.android.presentation.UserAvatarView;

import shared.platform.core.client.view.ImageElement;

public class AvatarImageElement implements ImageElement {
    private final UserAvatarView view;

    public AvatarImageElement(UserAvatarView view) {
        this.view = view;
    }

    @Override
    public void setValue(String uri) {
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
