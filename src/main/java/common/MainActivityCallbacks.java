/*
 * Result and event callbacks of the home activity, chosen by kind: 0 logs a failed push topic
 * subscription, 1 takes the default-home role result, 2 takes the permission results and, after a
 * grant, asks for the next group, 3 leads an UP out of the first row to the status bar (PermissionCallback).
 */
package common;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.leanback.widget.BrowseFrameLayout;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.LauncherUtils;
import tss.t.tslauncher.ui.main.MainActivity;

public final class MainActivityCallbacks implements ActivityResultCallback<Object>, OnFailureListener, BrowseFrameLayout.OnFocusSearchListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 1) {
            LauncherUtils.markAskedForDefault(activity);
        } else if (kind == 2 && result instanceof java.util.Map && ((java.util.Map) result).containsValue(Boolean.TRUE)
                && !activity.isFinishing()) {
            // Only after a grant: asking again after a refusal would repeat the refused request.
            activity.requestMissingPermissions();
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("MainActivity", "topic subscription failed: " + e);
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        return new app.core.PermissionCallback(kind, activity).onFocusSearch(focused, direction);
    }
}
