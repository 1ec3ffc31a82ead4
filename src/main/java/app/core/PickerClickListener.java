/*
 * The pickers of a key mapping. Kind 0 is the app picker: the chosen app becomes the key's target.
 * Kind 1 is the edit menu of one mapping, in the order turn on/off, change key, change action,
 * delete.
 */
package app.core;

import android.content.DialogInterface;

import java.util.List;

import tss.t.tslauncher.assistant.KeyMappingsActivity;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActionRunner runner;
    public final List apps;
    public final KeyMappingsActivity activity;
    public final ActionSpec spec;

    public PickerClickListener(int kind, ActionRunner runner, List apps) {
        this.kind = kind;
        this.runner = runner;
        this.apps = apps;
        this.activity = null;
        this.spec = null;
    }

    public PickerClickListener(int kind, KeyMappingsActivity activity, ActionSpec spec) {
        this.kind = kind;
        this.runner = null;
        this.apps = null;
        this.activity = activity;
        this.spec = spec;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            switch (which) {
                case 0:
                    activity.saveMapping(new ActionSpec(spec.id, spec.keyCode, spec.target, !spec.enabled));
                    return;
                case 1:
                    activity.editKey(spec);
                    return;
                case 2:
                    activity.showActionPicker(spec.keyCode, spec);
                    return;
                default:
                    activity.deleteMapping(spec);
                    return;
            }
        }
        AppInfo3 app = (AppInfo3) apps.get(which);
        runner.apply(new AppTarget(app.packageName, app.label));
    }
}
