/*
 * View contract for the registration-complete screen: a message, four click targets including the
 * navigation control, and a progress element shown while switching account.
 */
package shared.platform.taxi.presentation.view.registration;

import shared.platform.core.client.view.ButtonElement;
import shared.platform.core.client.view.TextElement;
import shared.platform.core.client.view.VisibleElement;

public interface RegistrationCompletedView {
    ButtonElement getNavigationHandler();

    TextElement getMessageView();

    ButtonElement getOkButton();

    ButtonElement getExitButton();

    ButtonElement getSwitchAccountButton();

    VisibleElement getProgressDialog();
}
