/*
 * Asks for one PermissionItem at a time for a screen and reports back when the screen is shown
 * again: the TV listings permission through the runtime permission dialog, the accessibility
 * service through its disclosure and notification access through its settings page. The report
 * hands onResult the item and whether it is granted now. A screen makes its requester while it is
 * being built, so the permission launcher is registered before the screen starts. source names
 * the screen that asks.
 */
package app.core;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ScreenBinding implements DefaultLifecycleObserver {
    public final ComponentActivity activity;
    public final String source;
    public final PairMapper onResult;
    public final ActivityResultLauncher<String> permissionLauncher;
    /** The item asked for and not reported yet. */
    public PermissionItem pending;

    public ScreenBinding(ComponentActivity activity, String source, PairMapper onResult) {
        this.activity = activity;
        this.source = source;
        this.onResult = onResult;
        this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> report());
        activity.getLifecycle().addObserver(this);
    }

    public void request(PermissionItem item) {
        pending = item;
        switch (item) {
            case ACCESSIBILITY:
                LauncherHelper.requestAccessibilityService(activity, null);
                break;
            case NOTIFICATIONS:
                try {
                    activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } catch (RuntimeException e) {
                    // no settings page for it on this device
                    report();
                }
                break;
            default:
                permissionLauncher.launch("android.permission.READ_TV_LISTINGS");
                break;
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        report();
    }

    /** Reports the pending item once; the permission dialog's answer and the resume both lead here. */
    public void report() {
        PermissionItem item = pending;
        if (item != null) {
            pending = null;
            onResult.apply(item, Boolean.valueOf(item.isGranted(activity)));
        }
    }
}
