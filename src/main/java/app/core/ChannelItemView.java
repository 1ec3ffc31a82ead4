/*
 * A horizontal, focusable list row with a title and up to two subtitle lines on the left and a
 * value and a badge on the right. The constructor builds the child views and both backgrounds
 * once, then registers a focus listener that calls setFocused. setFocused swaps the background and
 * reapplies the theme colors. The badge is restyled only while itemState holds a non-null
 * ommitAd (the row's on or off state), so callers set itemState before focus changes for the
 * badge to match it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class ChannelItemView extends LinearLayout {
   public final ChannelsManagerActivity activity;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView valueView;
   public final TextView badgeView;
   public final Drawable normalBackground;
   public final Drawable focusedBackground;
   public final TsTheme theme;
   /**
    * Public and mutable; setFocused reads it on every call, so a new value shows only at the next
    * focus change or explicit setFocused call.
    */
   public ScheduledRequest itemState;

    public ChannelItemView(final ChannelsManagerActivity activity, Context context, TsTheme theme) {
      super(context);
      this.activity = activity;
      this.theme = theme;
      titleView = new TextView(context);
      subtitleView = new TextView(context);
      valueView = new TextView(context);
      badgeView = new TextView(context);
      // Both backgrounds are built once here and reused on every focus change, so toggling focus
      // allocates no drawables.
      normalBackground = ChannelsManagerActivity.neutralCardBackground(activity, context);
      focusedBackground = ChannelsManagerActivity.highlightCardBackground(activity, context);
      setOrientation(LinearLayout.HORIZONTAL);
      setGravity(Gravity.CENTER_VERTICAL);
      setFocusable(true);
      setClickable(true);
      setPadding(UiHelper.dpToPxRounded(context, 22), UiHelper.dpToPxRounded(context, 12), UiHelper.dpToPxRounded(context, 22), UiHelper.dpToPxRounded(context, 12));
      setBackground(normalBackground);
      LinearLayout textColumn = new LinearLayout(context);
      textColumn.setOrientation(LinearLayout.VERTICAL);
      titleView.setTextSize(17.0f);
      titleView.setTypeface(FontCache.createFontCacheFile(context));
      titleView.setMaxLines(1);
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      subtitleView.setTextSize(13.0f);
      subtitleView.setMaxLines(2);
      subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      subtitleView.setPadding(0, UiHelper.dpToPxRounded(context, 2), 0, 0);
      textColumn.addView(titleView);
      textColumn.addView(subtitleView);
      // Width 0 with weight 1 gives the text column all leftover width, so the value and badge
      // keep their wrap-content size and a long title ellipsizes instead of pushing them off the
      // row.
      addView(textColumn, new LayoutParams(0, -2, 1.0f));
      valueView.setTextSize(16.0f);
      valueView.setTypeface(FontCache.createFontCacheFile(context));
      valueView.setPadding(UiHelper.dpToPxRounded(context, 16), 0, 0, 0);
      addView(valueView, new LayoutParams(-2, -2));
      badgeView.setTextSize(13.0f);
      badgeView.setTypeface(FontCache.createFontCacheFile(context));
      badgeView.setGravity(Gravity.CENTER);
      badgeView.setMinWidth(UiHelper.dpToPxRounded(context, 64));
      badgeView.setPadding(UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 5), UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 5));
      LayoutParams badgeParams = new LayoutParams(-2, -2);
      badgeParams.setMarginStart(UiHelper.dpToPxRounded(context, 16));
      addView(badgeView, badgeParams);
      // Text colors are set only in setFocused, so until the first focus change or an explicit
      // call the child views keep their default colors.
      setOnFocusChangeListener((view, hasFocus) -> setFocused(hasFocus));
      FocusScaler.applyWithDefaults(this, 16f, 0, 1.02f, true, false, 84);
   }

   public final void setFocused(boolean focused) {
      setBackground(focused ? focusedBackground : normalBackground);
      titleView.setTextColor(theme.text);
      // The subtitle uses alpha 208 when focused and 166 when not, keeping it dimmer than the
      // full-color title.
      subtitleView.setTextColor(UiHelper.withAlpha(theme.text, focused ? 208 : 166));
      valueView.setTextColor(theme.accent);
      // With no state or no ommitAd, the badge keeps whatever style it last had.
      if (itemState != null && itemState.ommitAd != null) {
         ChannelsManagerActivity.styleToggle(activity, badgeView, itemState.ommitAd, focused);
      }
   }
}
