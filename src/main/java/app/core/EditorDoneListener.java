/*
 * Saves a text field's value from an editor action. Only action id 6 is handled; any other returns
 * false so default handling continues. For 6, the text is trimmed and empty text becomes null.
 * That value goes with the field and item to the activity's saveSettingValue, and true consumes
 * the event.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class EditorDoneListener implements android.widget.TextView.OnEditorActionListener {

    public final EditText input;
    public final StudioLayoutSettingsActivity activity;
    public final TextFieldItem callback;

    public EditorDoneListener(EditText input, StudioLayoutSettingsActivity activity, TextFieldItem callback) {
        this.input = input;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int none = StudioLayoutSettingsActivity.NONE;
        if (actionId != 6) {
            return false;
        }
        EditText edit = this.input;
        StudioLayoutSettingsActivity activity = this.activity;
        TextFieldItem it = this.callback;
        String value = StringUtils.trim(edit.getText().toString()).toString();
        StudioLayoutSettingsActivity.saveText(activity, edit, it, value.length() == 0 ? null : value);
        return true;
    }
}
