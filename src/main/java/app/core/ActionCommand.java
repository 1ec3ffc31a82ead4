/*
 * A button action of the home error page, chosen by kind: 6 opens the device settings, 7 the
 * screen that picks the home app, so that another launcher can be chosen.
 */
package app.core;

import android.content.Context;

public final class ActionCommand implements Task {
    public final Context context;
    public final int kind;

    public ActionCommand(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LauncherHelper.openSettingsPage(this.context, this.kind == 7 ? HomeSettingsTarget.HOME : HomeSettingsTarget.MAIN);
        return Unit.instance;
    }
}
