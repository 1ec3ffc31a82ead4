/*
 * What the status bar's items act on: the home activity that shows the bar.
 */
package common;

import tss.t.tslauncher.ui.main.MainActivity;

public final class StatusBarActions {
    public final MainActivity activity;

    public StatusBarActions(MainActivity activity) {
        this.activity = activity;
    }
}
