/*
 * Builds one horizontal row for ordering channels and restyles it as focus and highlight change.
 * The constructor creates a fixed set of children, left to right: a 96x54 dp logo frame, a text
 * column, a pair of arrows and a badge. Only the text column uses weight 1 with zero width, so it
 * takes the leftover width and ellipsizes long names. Colors and backgrounds are applied only in
 * applyFocusState, which runs from the focus listener. Callers that change highlighted or favorite
 * must call applyFocusState themselves to redraw the row.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

/**
 * One card in the channel-order list: logo (with the number underneath), name and subtitle,
 * move arrows and a status badge.
 */
public final class ChannelRowView extends LinearLayout {
    /** Draws the row with the accent fill and ring. */
    public boolean highlighted;
    /**
     * Owning screen; the static styling helpers read their backgrounds and badge look from it.
     */
    public final ChannelsManagerActivity activity;
    public final TsTheme theme;
    public final ImageView thumbnail;
    public final TextView numberView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final TextView arrowsView;

    /**
     * Passed to styleStatusButton on every restyle to choose the badge's state; defaults to true.
     */
    public boolean favorite = true;
    /**
     * Both drawables are built once here and swapped in by reference, so non-highlighted focus
     * changes allocate nothing.
     */
    public final Drawable idleBackground;
    public final Drawable focusBackground;

    public ChannelRowView(ChannelsManagerActivity activity, Context context, TsTheme theme) {
        super(context);
        this.activity = activity;
        this.theme = theme;
        // Both are built once here, so the app theme is read only at construction.
        idleBackground = ChannelsManagerActivity.neutralCardBackground(activity, context);
        focusBackground = ChannelsManagerActivity.highlightCardBackground(activity, context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        setPadding(UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 10), UiHelper.dpToPxRounded(context, 22), UiHelper.dpToPxRounded(context, 10));
        // Only the background is set here; text colors stay at the TextView defaults until the
        // first applyFocusState call.
        setBackground(idleBackground);

        FrameLayout logoFrame = new FrameLayout(context);
        // White at alpha 20, used as a faint tile behind a logo or number.
        int tint = UiHelper.withAlpha(0xFFFFFFFF, 20);
        logoFrame.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(context, 10f), tint, 0, 0));
        // Clips the number and thumbnail to the frame's rounded outline.
        logoFrame.setClipToOutline(true);
        // Number sits under the logo so it shows through when there's no image/logo yet.
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setTextSize(18);
        numberView.setTypeface(FontCache.getTypeface(context));
        logoFrame.addView(numberView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        thumbnail = new ImageView(context);
        logoFrame.addView(thumbnail, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fixed logo size; the margin keeps 18 dp between the logo and the text column.
        LayoutParams logoLp = new LayoutParams(UiHelper.dpToPxRounded(context, 96), UiHelper.dpToPxRounded(context, 54));
        logoLp.setMarginEnd(UiHelper.dpToPxRounded(context, 18));
        addView(logoFrame, logoLp);

        LinearLayout text = new LinearLayout(context);
        text.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(17);
        nameView.setTypeface(FontCache.getTypeface(context));
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(13);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setPadding(0, UiHelper.dpToPxRounded(context, 2), 0, 0);
        text.addView(nameView);
        text.addView(subtitleView);
        // Zero width with weight 1 lets this column shrink first, so arrows and badge keep their
        // full width.
        addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        arrowsView = new TextView(context);
        arrowsView.setText("\u25b2\n\u25bc");
        arrowsView.setTextSize(12);
        arrowsView.setGravity(Gravity.CENTER);
        arrowsView.setTypeface(FontCache.getTypeface(context));
        arrowsView.setPadding(UiHelper.dpToPxRounded(context, 12), 0, UiHelper.dpToPxRounded(context, 4), 0);
        addView(arrowsView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        badgeView = new TextView(context);
        badgeView.setTextSize(13);
        badgeView.setTypeface(FontCache.getTypeface(context));
        badgeView.setGravity(Gravity.CENTER);
        // The minimum width keeps badges with different texts the same width.
        badgeView.setMinWidth(UiHelper.dpToPxRounded(context, 64));
        badgeView.setPadding(UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 5),
                UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 5));
        LayoutParams badgeLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeLp.setMarginStart(UiHelper.dpToPxRounded(context, 16));
        addView(badgeView, badgeLp);

        // Restyle the row whenever it gains or loses focus.
        setOnFocusChangeListener((v, hasFocus) -> applyFocusState(hasFocus));
        FocusSheen.applyWithDefaults(this, 16f, 0, 1.025f, true, false, 84);
    }

    /**
     * A highlighted row always gets a new rounded accent drawable with a 2 dp accent ring, 242
     * alpha when focused and 102 otherwise. A plain row just swaps the two cached drawables.
     */
    public final void applyFocusState(boolean focused) {
        if (highlighted) {
            int fill = UiHelper.withAlpha(theme.accent, focused ? 242 : 102);
            setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(getContext(), 16f), fill, UiHelper.dpToPxRounded(getContext(), 2), theme.accent));
        } else {
            setBackground(focused ? focusBackground : idleBackground);
        }
        // A highlighted row never counts as actively focused, so its subtitle and badge keep their
        // unfocused look even while it has focus.
        boolean activeFocus = focused && !highlighted;
        int textColor = theme.text;
        nameView.setTextColor(textColor);
        subtitleView.setTextColor(UiHelper.withAlpha(textColor, activeFocus ? 208 : 166));
        numberView.setTextColor(UiHelper.withAlpha(textColor, 208));
        // Arrows turn white only on the accent fill; otherwise they follow the theme text color.
        arrowsView.setTextColor(highlighted ? 0xFFFFFFFF : textColor);
        ChannelsManagerActivity.styleToggle(activity, badgeView, favorite, activeFocus);
    }
}
