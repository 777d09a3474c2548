package app.core.taxi.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Optional;

import app.core.model.ui.ScreenCallback;
import shared.platform.taxi.app.context.AppInstance;

/**
 * A screen with a callback (its presenter) from AppServices. Without one the state the screen needs
 * is absent and it finishes in onCreate; with one, it is bound in onPostCreate, after the subclass
 * built its widgets.
 */
public abstract class CallbackActivity<C, D, CB extends ScreenCallback> extends AppCompatActivity {
    private CB callback;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = (CB) ((AppInstance) getApplication()).services.createCallback(this);
        if (callback == null) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (callback != null) {
            callback.bind();
        }
    }

    public CB getCallback() {
        return callback;
    }

    public Optional<CB> findCallback() {
        return Optional.ofNullable(callback);
    }
}
