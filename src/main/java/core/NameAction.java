/*
 * The rename sheet's buttons. Built with the field first it saves what was typed: a blank text or
 * the app's own name clears the custom name. Built with the activity first it goes back to the
 * app's name.
 */
package core;

import android.widget.EditText;

import app.core.Task3;
import kotlin.Unit;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class NameAction implements Task3 {
    public final EditText field;
    public final NightShortcutsActivity activity;
    public final String key;
    public final String defaultName;
    public final boolean useTyped;

    public NameAction(EditText field, NightShortcutsActivity activity, String key, String defaultName) {
        this(field, activity, key, defaultName, true);
    }

    public NameAction(NightShortcutsActivity activity, EditText field, String key, String defaultName) {
        this(field, activity, key, defaultName, false);
    }

    private NameAction(EditText field, NightShortcutsActivity activity, String key, String defaultName, boolean useTyped) {
        this.field = field;
        this.activity = activity;
        this.key = key;
        this.defaultName = defaultName;
        this.useTyped = useTyped;
    }

    @Override
    public Object invoke() {
        String name = null;
        if (useTyped) {
            String typed = field.getText().toString().trim();
            if (!typed.isEmpty() && !typed.equals(defaultName)) name = typed;
        }
        NightShortcutsActivity.applyName(activity, field, key, defaultName, name);
        return Unit.INSTANCE;
    }
}
