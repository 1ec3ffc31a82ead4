/*
 * Long press on the lite home screen's assistant icon (kind 4): opens the assistant chooser, where
 * the user picks which assistant the icon and the remote's key start.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import tss.t.tslauncher.assistant.AssistantChooserActivity;

public final class LongPressAction implements View.OnLongClickListener {
    public final int kind;
    public final HomeFragment2 fragment;

    public LongPressAction(int kind, HomeFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), AssistantChooserActivity.class));
        return true;
    }
}
