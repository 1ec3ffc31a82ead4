/*
 * One focus listener that stores untyped objects and casts them according to kind. Kind 0 swaps
 * the background and text color, and can tint compound drawables. Kind 1 passes the row views to
 * NotificationPanelActivity.applyItemStyle. Any other kind has HomeShelfFragment animate a card
 * and scroll to it on focus.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.notifications.NotificationPanelActivity;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final TextView label;
    public final Object quaternary;

    public FocusChangeHandler2(LinearLayout row,
                               NotificationPanelActivity host,
                               TextView iconView, TextView titleView, TextView bodyView) {
        // label receives iconView here, while titleView and bodyView go into tertiary and
        // quaternary.
        kind = 1; primary = row; secondary = host; this.label = iconView; tertiary = titleView; quaternary = bodyView;
    }

    public FocusChangeHandler2(Object primary, Object secondary, Object tertiary, TextView label, Object quaternary, int kind) {
        this.kind = kind; this.primary = primary; this.secondary = secondary; this.tertiary = tertiary; this.label = label; this.quaternary = quaternary;
    }

    @Override
    public final void onFocusChange(View v, boolean isFocused) {
        // Each case casts the stored objects to its own types, so a mismatch between the
        // constructor arguments and kind throws ClassCastException.
        switch (kind) {
        case 0: {
        Drawable focusedBg = (GradientDrawable) primary;
        Drawable normalBg = (Drawable) secondary;
        TsTheme t = (TsTheme) tertiary;
        ThemeSettings st = (ThemeSettings) quaternary;
        v.setBackground(!isFocused ? normalBg : focusedBg);
        // Focused rows use a fixed text color, and unfocused rows use the theme's text color.
        int textColor = isFocused ? 0xFF0B1020 : t.text;
        label.setTextColor(textColor);
        // The compound drawables are tinted with the text color only when the action has an
        // icon.
        if (st.iconRes != 0) {
            label.setCompoundDrawableTintList(ColorStateList.valueOf(textColor));
        }
        return;
        }
        case 1: {
        LinearLayout row = (LinearLayout) primary;
        NotificationPanelActivity host = (NotificationPanelActivity) secondary;
        TextView titleView = (TextView) tertiary;
        TextView bodyView = (TextView) quaternary;
        NotificationPanelActivity.applyItemStyle(row, host, label, titleView, bodyView, isFocused);
        return;
        }
        default: {
        HomeShelfFragment fragment = (HomeShelfFragment) primary;
        FrameLayout card = (FrameLayout) secondary;
        View bgOverlay = (View) tertiary;
        FrameLayout container = (FrameLayout) quaternary;
        fragment.animateFocus(card, bgOverlay, label, isFocused);
        // Scrolling happens only on gaining focus. Losing focus only runs the animation.
        if (isFocused) {
            fragment.scrollToCard(container);
        }
        return;
        }
        }
    }
}
