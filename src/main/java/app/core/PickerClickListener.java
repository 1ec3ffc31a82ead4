/*
 * The app picker of a key mapping: the chosen app becomes the key's target.
 */
package app.core;

import android.content.DialogInterface;

import java.util.List;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActionRunner runner;
    public final List apps;

    public PickerClickListener(int kind, ActionRunner runner, List apps) {
        this.kind = kind;
        this.runner = runner;
        this.apps = apps;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo3 app = (AppInfo3) apps.get(which);
        runner.apply(new AppTarget(app.packageName, app.label));
    }
}
