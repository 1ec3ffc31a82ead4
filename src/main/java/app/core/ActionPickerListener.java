/*
 * The URL picker of a key mapping: a preset link becomes the key's target; the last entry asks
 * for an address of its own, starting from the current one.
 */
package app.core;

import android.content.DialogInterface;

import tss.t.tslauncher.assistant.KeyMappingsActivity;

public final class ActionPickerListener implements DialogInterface.OnClickListener {
    public final ActionRunner runner;
    public final KeyMappingsActivity activity;
    public final String url;
    public final int kind;

    public ActionPickerListener(ActionRunner runner, KeyMappingsActivity activity, String url, int kind) {
        this.runner = runner;
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which < KeyMappingsActivity.links.size()) {
            runner.apply(new OpenUrl(KeyMappingsActivity.links.get(which)));
        } else {
            activity.showUrlDialog(url, runner);
        }
    }
}
