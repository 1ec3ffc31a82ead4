/*
 * The assistant's back handling, always enabled: kind 1 stops any listening and closes the
 * assistant.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;

import tss.t.tslauncher.assistant.AssistantActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final AssistantActivity activity;
    public final int kind;

    public BackPressCallback(AssistantActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.onCancel();
        activity.finish();
    }
}
