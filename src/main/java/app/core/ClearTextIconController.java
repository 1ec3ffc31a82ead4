/*
 * The clear-text trailing icon of a text input layout: it fades in when there is text to clear
 * and out when there is none, and a click empties the field.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class ClearTextIconController extends TrailingIconBehavior {
    public EditText editText;

    public ClearTextIconController(EndIconHost host) {
        super(host);
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        return v -> {
            EditText field = this.editText;
            if (field != null) {
                Editable text = field.getText();
                if (text != null) {
                    text.clear();
                }
            }
            animateToState(false);
        };
    }

    public void animateToState(boolean show) {
        endIconView.animate().cancel();
        if (show) {
            endIconView.setVisibility(View.VISIBLE);
            endIconView.animate().alpha(1.0F).setDuration(100L).start();
        } else {
            endIconView.animate().alpha(0.0F).setDuration(100L).withEndAction(() -> endIconView.setVisibility(View.INVISIBLE)).start();
        }
    }
}
