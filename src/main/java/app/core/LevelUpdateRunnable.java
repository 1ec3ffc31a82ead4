/*
 * Posted to the voice diagnostics screen for each chunk the mic test reads: shows the chunk's
 * level, rounded to whole dBFS, in testStatus.
 */
package app.core;

import java.util.Locale;

import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;

public final class LevelUpdateRunnable implements Runnable {
    public final VoiceDiagnosticsActivity activity;
    public final double db;

    public LevelUpdateRunnable(VoiceDiagnosticsActivity activity, double db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public final void run() {
        activity.testStatus.setText(String.format(Locale.ROOT, "%.0f dBFS", db));
    }
}
