/*
 * Routes program broadcasts from the TV provider by action. An initialize request starts an
 * immediate publish sync. The two browsable-disabled actions read the program id extra and hand a
 * WatchNextRemovalTask, together with the PendingResult from goAsync, to a ProgramRefreshJob
 * launched on the shared ProviderHolder scope. Actions the switch does not match are ignored.
 */
package tss.t.tslauncher.tvprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Coroutines;
import app.core.ProgramRefreshJob;
import app.core.ProviderHolder;
import app.core.PublishSyncManager;
import app.core.WatchNextRemovalTask;

/**
 * Receives broadcast intents related to TV programs.
 *
 * This receiver handles the following system broadcasts:
 * 1. INITIALIZE_PROGRAMS: requests a publish sync of the programs.
 * 2. PREVIEW_PROGRAM_BROWSABLE_DISABLED: a preview program was made non-browsable.
 * 3. WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED: a watch next program was made non-browsable.
 */
public final class TvProviderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used because the launched work can run after onReceive
        // returns, and this receiver's context is not kept.
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        // A broadcast with no action cannot be routed, so the method returns before any work
        // starts.
        if (action == null) return;

        switch (action) {
            case "android.media.tv.action.INITIALIZE_PROGRAMS":
                // The string is passed as the reason for the sync request.
                PublishSyncManager.INSTANCE.requestSyncNow(appContext, "initialize_programs");
                break;

            case "android.media.tv.action.PREVIEW_PROGRAM_BROWSABLE_DISABLED": {
                // When the extra is missing, -1 is passed to the task unchanged; no check for it
                // happens here.
                long id = intent.getLongExtra("android.media.tv.extra.PREVIEW_PROGRAM_ID", -1);
                // The first argument tells the two cases apart: 1 here for preview programs, 2 in
                // the watch next branch.
                WatchNextRemovalTask task = new WatchNextRemovalTask(1, id, appContext);

                // goAsync() keeps the broadcast alive while the work runs in a coroutine.
                final PendingResult result = goAsync();

                Coroutines.launch(ProviderHolder.get(), null, 0,
                        new ProgramRefreshJob(task, result, null), 3);

                break;
            }

            case "android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED": {
                // Same as above, but for watch next programs.
                long id = intent.getLongExtra("android.media.tv.extra.WATCH_NEXT_PROGRAM_ID", -1);
                // The kind 2 selects the watch next case. The id still falls back to -1 when the
                // extra is absent.
                WatchNextRemovalTask task = new WatchNextRemovalTask(2, id, appContext);
                final PendingResult result = goAsync();
                Coroutines.launch(ProviderHolder.get(), null, 0,
                        new ProgramRefreshJob(task, result, null), 3);
                break;
            }
        }
    }
}
