/*
 * Background and deferred housekeeping, chosen by code: 3 runs a coach-mark sync pass, 4 writes
 * the cached coach-mark state to coach_marks.json, 6 sends the diagnostics report while remote
 * logs are on, 7 and 8 run the start-up actions queued until the user was unlocked, 10 turns
 * internet control off after sign-out, and 13 sends the power key through the shell to put the
 * screen to sleep, falling back to ScreenOffHelper.
 */
package app.core;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public final class MaintenanceTask implements Runnable {
    public final Context context;
    public final int code;

    public MaintenanceTask(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 3:
                CoachMarks.sync(context);
                return;
            case 4:
                saveCoachMarks(context);
                return;
            case 6:
                if (DiagnosticsReport.isRemoteLogsEnabled(context)) {
                    DiagnosticsReport.submit(context, "remote_logs", null, new DefaultCallbacks(3));
                }
                return;
            case 7:
            case 8:
                DirectBootTasks.runPendingActions(context);
                return;
            case 10:
                InternetControl.setEnabled(context, false);
                return;
            case 13:
                try {
                    if (Runtime.getRuntime().exec(new String[]{"input", "keyevent", "26"}).waitFor() == 0) {
                        return;
                    }
                } catch (Exception e) {
                    // falls back below
                }
                ScreenOffHelper.turnOffScreen(context);
                return;
            default:
                throw new IllegalArgumentException("Unknown maintenance task " + code);
        }
    }

    // The write replaces the file whole, so a reader never sees half a state.
    public static void saveCoachMarks(Context context) {
        CoachMarkState state = CoachMarks.cachedState;
        if (state == null) {
            return;
        }
        AtomicFile file = new AtomicFile(new File(context.getApplicationContext().getNoBackupFilesDir(), "coach_marks.json"));
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            out.write(state.toMapString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
        } catch (Exception e) {
            if (out != null) {
                file.failWrite(out);
            }
        }
    }
}
