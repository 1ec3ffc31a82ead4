/*
 * Shows a full-screen lock that Back cannot dismiss. The activity and its root layout are shared
 * with ParentalLockOverlay through static fields. onCreate registers the activity, loads a lock
 * state when neither a lock state nor a PIN-setup state exists, and builds the lock view. onResume
 * finishes the activity when the lock is not ready and no overlay layout is registered. onDestroy
 * clears only the static references this instance owns. Key events reach the overlay controller
 * before the default handling.
 */
package tss.t.tslauncher.parental;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.FocusRunnable;
import app.core.ParentalControls;
import app.core.ParentalLockOverlay;

/**
 * Full-screen parental-lock activity.
 */
public final class ParentalLockActivity extends BaseActivity {

    public static WeakReference<ParentalLockActivity> sInstance;

    @Override
    public void attachBaseContext(final Context newBase) {
        // The density override is applied to the context before it is attached, so resources
        // resolved by this activity use it.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = new WeakReference<>(this);

        final FrameLayout root = new FrameLayout(this);
        setContentView(root);

        // Register this activity and its root view with the overlay controller.
        ParentalLockOverlay.lockActivity = this;
        // The overlay controller is pointed at this activity's root layout, and its window-manager
        // reference is cleared.
        ParentalLockOverlay.windowManager = null;
        ParentalLockOverlay.overlayLayout = root;

        // Load the lock state if none is set yet.
        if (ParentalLockOverlay.lockState == null && ParentalLockOverlay.pinSetupState == null) {
            // Computed from the cached value for this context, with null as the second argument.
            ParentalLockOverlay.lockState = ParentalControls.statusFor(
                    ParentalControls.lruCache.get(this), null);
        }

        // Dark gradient backdrop behind the lock view.
        GradientDrawable bg = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFF060914, 0xFF0B1020});
        root.setBackground(bg);

        root.addView(ParentalLockOverlay.buildLockView(this));

        // Posted, so focus is handled after the root and lock view have been attached.
        root.post(new FocusRunnable(root, 9));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the lock is shown.
    }

    @Override
    public void onResume() {
        super.onResume();

        // Finish when the lock is not active and no overlay is attached.
        if (ParentalControls.statusFor(ParentalControls.lruCache.get(this), null).locked
                || ParentalLockOverlay.overlayLayout != null) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        final ParentalLockActivity self = this;

        if (sInstance != null && sInstance.get() == self) {
            sInstance = null;
        }

        // The overlay fields are cleared only when this instance registered them, which leaves a
        // newer activity's registration intact.
        if (ParentalLockOverlay.lockActivity == self) {
            ParentalLockOverlay.lockActivity = null;
            ParentalLockOverlay.overlayLayout = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Let the overlay controller handle the key first.
        if (ParentalLockOverlay.handleKeyEvent(this, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
