/*
 * Posted to the voice diagnostics screen when the mic test ends: whether the mic was heard, the
 * peak level and the input route, in green when heard and in the failure colour when not.
 */
package app.core;

import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;

public final class MicResultRunnable implements Runnable {
    public final VoiceDiagnosticsActivity activity;
    public final boolean heard;
    public final String level;
    public final String route;
    public final int kind;

    public MicResultRunnable(VoiceDiagnosticsActivity activity, boolean heard, String level, String route, int kind) {
        this.activity = activity;
        this.heard = heard;
        this.level = level;
        this.route = route;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.testStatus.setTextColor(heard ? 0xFF9BE7A0 : 0xFFFFB199);
        activity.testStatus.setText(VoiceDiagnosticsUtils.getYesNoText(activity, heard) + " · " + level + " dBFS · " + route);
    }
}
