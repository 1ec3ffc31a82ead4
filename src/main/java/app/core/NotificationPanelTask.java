/*
 * Runs one of several actions on a NotificationPanelActivity, chosen by the mode given at
 * construction, and always returns Unit.instance. Mode 0 opens notification-listener settings.
 * Modes 1 and 2 try to hand off to the system notification panel and then close the activity. Mode
 * 3 refreshes the list, and any other mode dismisses the remote tip.
 */
package app.core;

import android.content.Intent;

import tss.t.tslauncher.notifications.NotificationPanelActivity;

public final class NotificationPanelTask implements Task3 {
    public final int mode;
    public final NotificationPanelActivity activity;

    public NotificationPanelTask(NotificationPanelActivity notificationpanelactivity, int i) {
        this.mode = i;
        this.activity = notificationpanelactivity;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        int i = this.mode;
        NotificationPanelActivity notificationpanelactivity = this.activity;
        int pad = NotificationPanelActivity.pad;
        Unit unit = Unit.instance;
        switch (i) {
            case 0:
                if (!LauncherUtils2.openNotificationListenerSettings(notificationpanelactivity)) {
                    // Settings could not be opened, so the hint flag is set and the list is
                    // redrawn to show it.
                    notificationpanelactivity.showNoAccessHint = true;
                    notificationpanelactivity.refreshList();
                }
                return unit;
            case 1:
                // Mode 1 leaves the switch and runs the code after it, which repeats the mode 2
                // handoff.
                break;
            case 2:
                Intent openNotificationPanel = LauncherUtils2.openNotificationPanel(notificationpanelactivity);
                if (openNotificationPanel != null && LauncherUtils2.canResolveIntent(notificationpanelactivity, openNotificationPanel)) {
                    try {
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        notificationpanelactivity.startActivity(openNotificationPanel.addFlags(268435456));
                    } catch (Exception unused) {
                        // If the launch throws, the exception is dropped and the activity stays
                        // open.
                        return unit;
                    }
                    // The activity finishes only after a successful start, so the panel stays
                    // visible when no handler resolves or the launch fails.
                    notificationpanelactivity.finish();
                }
                return unit;
            case 3:
                // The refresh is skipped once the activity is closing.
                if (!notificationpanelactivity.isFinishing()) {
                    notificationpanelactivity.refreshList();
                }
                return unit;
            default:
                RemoteTipHelper.dismissTip(notificationpanelactivity);
                return unit;
        }
        Intent openNotificationPanel2 = LauncherUtils2.openNotificationPanel(notificationpanelactivity);
        if (openNotificationPanel2 != null && LauncherUtils2.canResolveIntent(notificationpanelactivity, openNotificationPanel2)) {
            try {
                notificationpanelactivity.startActivity(openNotificationPanel2.addFlags(268435456));
            } catch (Exception unused2) {
                return unit;
            }
            notificationpanelactivity.finish();
        }
        return unit;
    }
}
