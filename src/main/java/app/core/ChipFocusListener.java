/*
 * Restyles a chip when it gains or loses focus.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class ChipFocusListener implements View.OnFocusChangeListener {
    public final TextView chip;
    /**
     * Fixed when the listener is built, so a later change in the chip's selection needs a new
     * listener.
     */
    public final boolean selected;
    public final int accentColor;
    public final Context context;

    public ChipFocusListener(TextView chip, boolean selected, int accentColor, Context context) {
        this.chip = chip;
        this.selected = selected;
        this.accentColor = accentColor;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Styles the chip given at construction and ignores v, so the listener belongs on that
        // same chip.
        AssistantUtils2.styleChip(chip, selected, accentColor, context, hasFocus);
    }
}
