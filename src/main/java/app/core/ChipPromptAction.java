/*
 * Click of the panel's typing chip: shows the text field, when the panel has one, and puts the
 * keyboard up on it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChipPromptAction implements Function0<Unit> {
    public final AssistantPanel panel;
    public final int kind;

    public ChipPromptAction(AssistantPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        EditText input = panel.getInputField();
        if (input != null) {
            input.setVisibility(View.VISIBLE);
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return Unit.INSTANCE;
    }
}
