/*
 * Marks the sidebar entry that has focus: it remembers the entry as the one focusBest returns to,
 * lights its background and shows its icon and label fully; an entry that loses focus goes back to
 * a clear background and dimmed text.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class NavFocusListener implements View.OnFocusChangeListener {
    public final TextView iconView;
    public final TextView labelView;
    public final SpotlightFragment fragment;
    public final int kind;

    public NavFocusListener(TextView iconView, TextView labelView, SpotlightFragment fragment, int kind) {
        this.iconView = iconView;
        this.labelView = labelView;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.lastFocusedNav = v;
        }
        v.setBackgroundColor(hasFocus ? 0x33FFFFFF : 0);
        float alpha = hasFocus ? 1.0F : 0.7F;
        iconView.setAlpha(alpha);
        labelView.setTextColor(hasFocus ? -1 : 0xB3FFFFFF);
    }
}
