package app.core.model.ui.account.profile;

import app.core.model.ui.ScreenCallback;
import app.core.taxi.domain.driver.DriverContext;
import app.core.taxi.domain.driver.DriverData;

public class ProfilePresenter implements ScreenCallback {
    private final ProfileView view;
    private final DriverData data;

    public ProfilePresenter(ProfileView view, DriverContext context) {
        this.view = view;
        data = context.getData();
    }

    @Override
    public void bind() {
        view.getNameWidget().setText(data.name);
        view.getPhoneWidget().setText(data.phone);
        view.getPhotoWidget().setPhoto(data.photo);
    }
}
