/*
 * Base activity that asks the application's services to create a screen callback for itself in
 * onCreate, and finishes if none is made. It calls the callback's bind in onPostCreate, which runs
 * after subclasses have set up their views in their own onCreate.
 */
package app.core.taxi.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Optional;

import app.core.model.ui.ScreenCallback;
import shared.platform.taxi.app.context.AppInstance;

public abstract class CallbackActivity<C, D, CB extends ScreenCallback> extends AppCompatActivity {
    private CB callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be an AppInstance. The cast to CB is unchecked, so a wrong type
        // fails only where the callback is used.
        callback = (CB) ((AppInstance) getApplication()).services.createCallback(this);
        if (callback == null) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding is skipped when no callback exists.
        findCallback().ifPresent(ScreenCallback::bind);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public CB getCallback() {
        return callback;
    }

    public Optional<CB> findCallback() {
        return Optional.ofNullable(callback);
    }
}
