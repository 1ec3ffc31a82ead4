/*
 * The keyboard's Done key on the rename field saves the typed name, as the save button does.
 */
package core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class NameEditorAction implements TextView.OnEditorActionListener {
    public final EditText field;
    public final NightShortcutsActivity activity;
    public final String key;
    public final String defaultName;

    public NameEditorAction(EditText field, NightShortcutsActivity activity, String key, String defaultName) {
        this.field = field;
        this.activity = activity;
        this.key = key;
        this.defaultName = defaultName;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false, so the field's default handling still runs for them.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        // The field-first constructor saves the trimmed typed text, and a blank text or one equal
        // to defaultName clears the custom name instead.
        new NameAction(field, activity, key, defaultName).invoke();
        // Returning true marks the Done action as handled.
        return true;
    }
}
