/*
 * Exposes a profile screen's name, phone and photo widgets so that a presenter can fill them.
 */
package app.core.model.ui.account.profile;

import app.core.model.ui.widget.AvatarWidget;
import app.core.model.ui.widget.TextWidget;

public interface ProfileView {
    TextWidget getNameWidget();
    TextWidget getPhoneWidget();
    AvatarWidget getPhotoWidget();
}
