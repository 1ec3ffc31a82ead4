/*
 * The keyboard's action key in the studio's text editing dialog: it saves the typed text like the
 * save button.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class FieldEditorListener implements TextView.OnEditorActionListener {
    public final EditText field;
    public final StudioLayoutSettingsActivity activity;
    public final TextFieldItem item;

    public FieldEditorListener(EditText field, StudioLayoutSettingsActivity activity, TextFieldItem item) {
        this.field = field;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        new FieldButtonAction(field, activity, item).invoke();
        return true;
    }
}
