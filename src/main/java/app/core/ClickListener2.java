/*
 * Runs a stored Task3 when a view is clicked, with actionId choosing how the call is guarded. Most
 * cases just call execute, so a null action or an exception from the task escapes to the caller.
 * Case 14 alone tolerates a null action, and cases 3 and 13 swallow anything thrown, including
 * Errors, so a failing task leaves no trace.
 */
package app.core;

import android.view.View;

import java.util.List;

import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;
import tss.t.tslauncher.browser.BrowserActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class ClickListener2 implements View.OnClickListener {
    /**
     * Chosen by the creator; it only picks the switch case below and is never passed to the task.
     */
    public final int actionId;
    public final Task3 action;

    public ClickListener2(int i, Task3 task) {
        this.actionId = i;
        this.action = task;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int i = AppManagerActivity.defaultIndex;
                action.execute();
                return;
            case 1:
                int i2 = AssistantChooserActivity.NONE;
                action.execute();
                return;
            case 2:
                int i3 = BrowserActivity.NO_FLAGS;
                action.execute();
                return;
            case 3:
                // Any Throwable from the task is caught and dropped, so the click silently does
                // nothing on failure.
                try {
                    action.execute();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 4:
                List list = KeyMappingsActivity.links;
                action.execute();
                return;
            case 5:
                action.execute();
                return;
            case 6:
                int i4 = NotificationPanelActivity.defaultIndex;
                action.execute();
                return;
            case 7:
                action.execute();
                return;
            case 8:
                action.execute();
                return;
            case 9:
                action.execute();
                return;
            case 10:
                action.execute();
                return;
            case 11:
                action.execute();
                return;
            case 12:
                action.execute();
                return;
            case 13:
                int i5 = SetDefaultHomeActivity.NO_VALUE;
                // As in case 3, failures from the task are discarded.
                try {
                    action.execute();
                    return;
                } catch (Throwable unused2) {
                    return;
                }
            case 14:
                Task3 task = action;
                // The only case that allows a missing action; the click is then a no-op.
                if (task != null) {
                    task.execute();
                    return;
                }
                return;
            // All ids not listed, including negative ones, land here and call execute unguarded.
            default:
                int i6 = VoiceDiagnosticsActivity.INITIAL_STATE;
                action.execute();
                return;
        }
    }
}
