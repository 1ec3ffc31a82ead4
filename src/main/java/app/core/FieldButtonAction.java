/*
 * A button of the studio's text editing dialog. The order of the arguments tells the button:
 * field first saves the typed text, activity first hides the text (stores it empty), item first
 * goes back to the default (removes the stored text). Each then closes the dialog.
 */
package app.core;

import android.widget.EditText;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class FieldButtonAction implements Task3 {
    public static final int SAVE = 0;
    public static final int HIDE = 1;
    public static final int DEFAULT = 2;

    public final int kind;
    public final EditText field;
    public final StudioLayoutSettingsActivity activity;
    public final TextFieldItem item;

    public FieldButtonAction(EditText field, StudioLayoutSettingsActivity activity, TextFieldItem item) {
        this(SAVE, field, activity, item);
    }

    public FieldButtonAction(StudioLayoutSettingsActivity activity, EditText field, TextFieldItem item) {
        this(HIDE, field, activity, item);
    }

    public FieldButtonAction(TextFieldItem item, StudioLayoutSettingsActivity activity, EditText field) {
        this(DEFAULT, field, activity, item);
    }

    private FieldButtonAction(int kind, EditText field, StudioLayoutSettingsActivity activity, TextFieldItem item) {
        this.kind = kind;
        this.field = field;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        String value;
        switch (kind) {
            case SAVE:
                value = field.getText().toString();
                break;
            case HIDE:
                value = "";
                break;
            default:
                value = null;
                break;
        }
        StudioLayoutSettingsActivity.saveText(activity, field, item, value);
        return Unit.instance;
    }
}
