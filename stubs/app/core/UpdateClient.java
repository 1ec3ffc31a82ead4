/*
 * Stand-in for Play's in-app update manager (the Play Store's update service can't be had here):
 * it answers every request for update info with "no update available" (availability 1, install
 * status 0), so no update flow starts, and it has no downloaded update to complete. The install
 * state listeners registered in its InstallListenerRegistry hear nothing from it.
 */
package app.core;

import android.app.PendingIntent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

public final class UpdateClient {
    public final InstallListenerRegistry registry = new InstallListenerRegistry();

    public UpdateClient() {
    }

    public CompletionSource requestUpdateInfo() {
        CompletionSource source = new CompletionSource();
        source.setResult(new ActionIntents(0, 1, 0, 0L, 0L, null, null, null, null));
        return source;
    }

    /**
     * Launches the update's intent for the options' type through the launcher, once per update
     * info; false when the info offers no such intent or it was launched already.
     */
    public boolean startUpdateFlowForResult(ActionIntents info, ActivityResultLauncher launcher, AppUpdateOptions options) {
        PendingIntent intent = info.getIntent(options);
        if (intent == null || info.isScheduled) {
            return false;
        }
        info.isScheduled = true;
        launcher.launch(new IntentSenderRequest.Builder(intent.getIntentSender()).build());
        return true;
    }

    /** There is never a downloaded update to install. */
    public void completeUpdate() {
    }
}
