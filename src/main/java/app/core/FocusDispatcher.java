/*
 * A single View.OnFocusChangeListener serves many screens. The constructor stores an int kind and
 * an untyped target, and onFocusChange switches on kind, casts target to the type that kind
 * expects, then restyles the view or calls back into the target. The pairing is only checked at
 * cast time, so a kind paired with the wrong target throws ClassCastException on the first focus
 * change. Most kinds scale the view, swap its background or toggle visibility on gaining focus,
 * and undo that when focus leaves.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.Aj;
import tss.t.tslauncher.files.ReceivedFilesActivity;
import tss.t.tslauncher.personalize.ThemeStoreActivity;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

public final class FocusDispatcher implements View.OnFocusChangeListener {
   /**
    * Selects the branch in onFocusChange. Values 0 to 13 have their own cases, and any other value
    * falls to the ThemeStoreActivity branch.
    */
   public final int kind;
   /**
    * Cast in each branch to the type that kind expects. Only case 13 checks it for null before
    * use.
    */
   public final Object target;

   public FocusDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Each kind applies the focus styling of one screen or widget to its target.
      switch (this.kind) {
         case 0:
            AddAppsViewHolder holder = (AddAppsViewHolder) this.target;
            // INVISIBLE rather than GONE keeps the content's space in the layout, so losing focus
            // does not reflow the holder.
            if (hasFocus) {
               holder.content.setVisibility(View.VISIBLE);
            } else {
               holder.content.setVisibility(View.INVISIBLE);
            }

            return;
         case 1:
            AiWallpaperActivity wallpaperActivity = (AiWallpaperActivity) this.target;
            view.setBackground(wallpaperActivity.createInputBackground(hasFocus));
            // Scale is set absolutely to 1.01 on focus and 1.0 on blur, so repeated focus changes
            // never compound.
            view.animate().scaleX(hasFocus ? 1.01F : 1.0F).scaleY(hasFocus ? 1.01F : 1.0F).setDuration(120L).start();
            return;
         case 2:
            ((AppManagerActivity) this.target).refreshChipStyles();
            return;
         case 3:
            ShelfFragment shelf = (ShelfFragment) this.target;
            view.animate().scaleX(hasFocus ? 1.08F : 1.0F).scaleY(hasFocus ? 1.08F : 1.0F).setDuration(150L).start();
            GradientDrawable shelfBackground = null;

            Drawable background = view.getBackground();
            // Only a GradientDrawable background is recolored. With any other background, or none,
            // the color step is skipped while the scale animation still runs.
            if (background instanceof GradientDrawable) {
               shelfBackground = (GradientDrawable) background;
            }

            if (shelfBackground != null) {
               int color;
               if (hasFocus) {
                  color = -1;
               } else {
                  color = -1711276033;
               }

               shelfBackground.setColor(color);
            }

            // The shelf scrolls only when focus is gained. Losing focus leaves its position alone.
            if (hasFocus) {
               shelf.scrollTo(0, false);
            }

            return;
         case 4:
            Aj delegate = (Aj) this.target;
            // Passes the result of IIl back into Ill on the same object, whatever hasFocus is.
            delegate.Ill(delegate.IIl());
            return;
         case 5:
            DockHomeFragment home = (DockHomeFragment) this.target;
            // Both pending tasks are cleared first, so each branch leaves at most one copy of each
            // posted however often focus flips.
            home.handler.removeCallbacks(home.getAutoAdvanceTask());
            home.handler.removeCallbacks(home.getFocusCheckTask());
            if (hasFocus) {
               home.setFocusLocked(false);
               home.scrollToReveal(view);
               // Auto-advance is scheduled on focus only while PlayerUtils.currentUrl is null.
               if (PlayerUtils.currentUrl == null) {
                  home.scheduleHeroPlayback();
               }
            } else {
               // On blur both tasks are reposted: auto-advance after currentDelay() and the focus
               // check after refreshDelay.
               home.handler.postDelayed(home.getAutoAdvanceTask(), home.currentDelay());
               home.handler.postDelayed(home.getFocusCheckTask(), home.getRefreshDelay());
            }

            return;
         case 6:
            AnimatorHolder animatorHolder = (AnimatorHolder) this.target;
            animatorHolder.visible = hasFocus;
            animatorHolder.refresh();
            // Losing focus also clears the active and pressed state, so a press begun while
            // focused does not outlast the focus.
            if (!hasFocus) {
               animatorHolder.setActive(false);
               animatorHolder.pressed = false;
            }

            return;
         case 7:
            StyleBinding binding = (StyleBinding) this.target;
            view.setBackground(hasFocus
               ? UiHelper.roundedBackground(UiHelper.dpToPx((Context) binding.context, 22.0F), -218103809, 0, 0)
               : UiHelper.roundedBackground(UiHelper.dpToPx((Context) binding.context, 22.0F), 0, 0, 0));
            TextView label = (TextView) binding.label;
            int labelColor;
            if (hasFocus) {
               labelColor = -16052192;
            } else {
               labelColor = ((TsTheme) binding.theme).accent;
            }

            label.setTextColor(labelColor);
            if (hasFocus) {
               LinearLayout container = (LinearLayout) binding.container;
               HidePanelRunnable hidePanel = (HidePanelRunnable) binding.hidePanel;
               // Removing before posting restarts the 4500 ms countdown on every focus. The panel
               // therefore hides 4.5 s after the last item focused, not the first.
               container.removeCallbacks(hidePanel);
               container.postDelayed(hidePanel, 4500L);
            }

            return;
         case 8:
            HomeFragment4 fragment = (HomeFragment4) this.target;
            GradientDrawable cardBackground;
            if (hasFocus) {
               cardBackground = fragment.theme.createOutlinedDrawable(fragment.dpToPx(12));
            } else {
               cardBackground = fragment.theme.createSurfaceDrawable(fragment.dpToPx(12));
            }

            view.setBackground(cardBackground);
            view.animate().scaleX(hasFocus ? 1.06F : 1.0F).scaleY(hasFocus ? 1.06F : 1.0F).setDuration(120L).start();
            return;
         case 9:
            byte visibility;
            if (hasFocus) {
               visibility = 0;
            } else {
               visibility = 4;
            }

            ((View) this.target).setVisibility(visibility);
            return;
         case 10:
            ManageFavoritesActivity favorites = (ManageFavoritesActivity) this.target;
            // Chips are refreshed on both gain and loss of focus. The scale animation uses the
            // shared STANDARD_EASING interpolator.
            favorites.updateFilterChips();
            view.animate().scaleX(hasFocus ? 1.08F : 1.0F).scaleY(hasFocus ? 1.08F : 1.0F).setDuration(150L).setInterpolator(UiHelper.STANDARD_EASING).start();
            return;
         case 11:
            app.core.PinPadView.styleKey((TextView) this.target, hasFocus);
            return;
         case 12:
            ReceivedFilesActivity filesActivity = (ReceivedFilesActivity) this.target;
            // A new drawable is built on every call, so the button never shares a mutable
            // background with another view.
            GradientDrawable buttonBackground = new GradientDrawable();
            buttonBackground.setCornerRadius(filesActivity.dpToPx(22));
            int fillColor;
            if (hasFocus) {
               fillColor = -1;
            } else {
               fillColor = 872415231;
            }

            buttonBackground.setColor(fillColor);
            view.setBackground(buttonBackground);
            // The view itself is cast to TextView. When unfocused, its text takes the activity
            // theme's text color.
            TextView button = (TextView) view;
            int textColor;
            if (hasFocus) {
               textColor = -16052192;
            } else {
               textColor = filesActivity.theme.text;
            }

            button.setTextColor(textColor);
            return;
         case 13:
            View.OnFocusChangeListener listener = (View.OnFocusChangeListener) this.target;
            // The wrapped listener runs first, then this branch applies its own 1.12 scale on top
            // of whatever that listener did.
            if (listener != null) {
               listener.onFocusChange(view, hasFocus);
            }

            float scale;
            if (hasFocus) {
               scale = 1.12F;
            } else {
               scale = 1.0F;
            }

            view.animate().scaleX(scale).scaleY(scale).setDuration(140L).start();
            return;
         default:
            // Reached for every kind without a case above, including negative values.
            ThemeStoreActivity store = (ThemeStoreActivity) this.target;
            GradientDrawable storeBackground;
            if (hasFocus) {
               storeBackground = store.theme.createOutlinedDrawable(store.dpToPx(10));
            } else {
               storeBackground = store.theme.createSurfaceDrawable(store.dpToPx(10));
            }

            view.setBackground(storeBackground);
      }
   }
}
