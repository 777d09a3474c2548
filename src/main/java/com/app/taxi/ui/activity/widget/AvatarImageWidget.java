/*
 * Adapts the avatar view to ImageWidget by parsing the string into a Uri; a null string passes
 * through as null, which the view shows as its placeholder.
 */
package com.app.taxi.ui.activity.widget;

import android.net.Uri;

import com.app.core.presentation.widget.ImageWidget;
import com.lanviren.taxi.android.presentation.UserAvatarView;

public record AvatarImageWidget(UserAvatarView view) implements ImageWidget {
    @Override
    public void setImageUri(String uri) {
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
