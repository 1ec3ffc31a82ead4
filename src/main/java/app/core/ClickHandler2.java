/*
 * One click listener shared by four screens. actionType picks how payload is cast and what
 * happens, and index carries the tab, genre or option position the click refers to. Type 0
 * switches a home tab, type 1 opens a genre overlay on the kids home, type 2 selects a favorites
 * tab, and any other type applies a playback speed choice and closes its popup.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ClickHandler2 implements View.OnClickListener {
   public final int actionType;
   public final Object payload;
   public final int index;

   public ClickHandler2(int index, int actionType, Object payload) {
      this.actionType = actionType;
      this.payload = payload;
      this.index = index;
   }

   public final void onClick(View view) {
      switch (this.actionType) {
         case 0:
            DockHomeFragment home = (DockHomeFragment) this.payload;
            int tab = this.index;
            // The switch counts as forward only when the chosen tab lies after the selected one;
            // for example, from tab 1, clicking 3 is forward and clicking 0 is not.
            boolean forward = false;
            if (this.index > home.getSelectedIndex()) {
               forward = true;
            }

            home.showPage(tab, forward, false);
            DockHomeFragment.updateTabStyles(home);
            break;
         case 1:
            KidsHomeFragment fragment = (KidsHomeFragment) this.payload;
            Context context = fragment.requireContext();
            // An index past the genre list yields null, and the click then does nothing; a genre
            // with no apps calls launchAllApps instead of building an overlay.
            CategoryBucket genre = (CategoryBucket) ListUtils.getOrNull(this.index, fragment.rowSections);
            if (genre != null) {
               List apps = genre.apps;
               if (apps.isEmpty()) {
                  KidsHomeFragment.launchAllApps(context);
               } else {
                  // Clipping is turned off on the overlay, the grid and the scroller, so that
                  // tiles and shadows may draw outside their parents' bounds.
                  FrameLayout overlay = new FrameLayout(context);
                  overlay.setClipChildren(false);
                  overlay.setClipToPadding(false);
                  TextView titleView = new TextView(context);
                  titleView.setText(genre.description + "  " + genre.title);
                  titleView.setTextSize(32.0F);
                  titleView.setTextColor(fragment.getTextColor());
                  titleView.setShadowLayer(8.0F, 0.0F, 1.0F, 1711276032);
                  fragment.addToLayout(overlay, titleView, 48, 23, -2, -2);
                  TextView countView = new TextView(context);
                  countView.setText(countView.getResources()
                        .getQuantityString(R.plurals.home_app_count, apps.size(), Integer.valueOf(apps.size())));
                  countView.setTextSize(14.0F);
                  countView.setTextColor(fragment.getSecondaryTextColor());
                  fragment.addToLayout(overlay, countView, 48, 71, -2, -2);
                  GridLayout grid = new GridLayout(context);
                  // Five columns of 156 by 88 dp tiles with 20 dp gaps, inside 48 dp side padding.
                  grid.setColumnCount(5);
                  grid.setClipChildren(false);
                  grid.setClipToPadding(false);
                  grid.setPadding(fragment.dp(48), fragment.dp(16), fragment.dp(48), fragment.dp(32));
                  int size = apps.size();
                  int position = 0;
                  int cursor = 0;
                  while (cursor < size) {
                     Object app = apps.get(cursor);
                     cursor++;
                     int nextPosition = position + 1;
                     // position goes negative only if the counter overflows past
                     // Integer.MAX_VALUE, and that case is reported before any tile is made.
                     if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                     }
                     FrameLayout tile = fragment.buildAppTile((AppInfo3) app, 88, 1.1F, true);
                     GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                     // Position 9 gives 9 % 5 = 4, the fifth column, so that tile gets only the
                     // bottom gap.
                     params.width = fragment.dp(156);
                     params.height = fragment.dp(88);
                     // no right margin on the last of the five columns
                     params.setMargins(0, 0, position % 5 == 4 ? 0 : fragment.dp(20), fragment.dp(20));
                     grid.addView(tile, params);
                     position = nextPosition;
                  }
                  ScrollView scroller = new ScrollView(context);
                  scroller.setVerticalScrollBarEnabled(false);
                  scroller.setClipChildren(false);
                  scroller.setClipToPadding(false);
                  scroller.addView(grid);
                  fragment.addToLayout(overlay, scroller, 0, 95, 960, 445);
                  View header = fragment.headerRow;
                  if (header != null) {
                     // Visibility 8 is View.GONE, so the header stops taking up space while the
                     // overlay is open.
                     header.setVisibility(8);
                  }
                  ViewGroup root = fragment.rootLayout;
                  // root must be set before a genre can open; otherwise throwUninitialized reports
                  // it by name.
                  if (root == null) {
                     AppHelpers2.throwUninitialized("root");
                     throw null;
                  }
                  root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                  fragment.genreOverlay = overlay;
                  // The overlay starts invisible and 48 dp to the right, then fades in while
                  // sliding into place over 250 ms, passed through scaledDuration.
                  overlay.setAlpha(0.0F);
                  overlay.setTranslationX(fragment.dp(48));
                  overlay.animate().alpha(1.0F).translationX(0.0F).setInterpolator(fragment.decelerateInterpolator)
                        .setDuration(fragment.scaledDuration(250L)).start();
                  // Focus moves to the first tile, so that key input lands inside the grid.
                  View first = grid.getChildAt(0);
                  if (first != null) {
                     first.requestFocus();
                  }
                  fragment.pendingFocusAction = new FragmentAction(fragment, 3);
               }
            }
            break;
         case 2:
            ManageFavoritesActivity activity = (ManageFavoritesActivity) this.payload;
            RegexPattern pattern = ManageFavoritesActivity.diacriticPattern;
            // focusCurrentPane runs after selectTab, so it acts on the pane for the new index.
            activity.selectTab(this.index);
            activity.focusCurrentPane();
            break;
         default:
            OptionsAdapter adapter = (OptionsAdapter) this.payload;
            PopupAnchor controller = (PopupAnchor) adapter.owner;
            int selected = this.index;
            // Re-picking the option that is already selected skips the value callback, but the
            // popup is dismissed in every case.
            if (selected != adapter.selectedIndex) {
               // speeds is read as a float array indexed by the clicked position.
               controller.onSpeedSelected(((float[]) adapter.floatValues)[selected]);
            }

            controller.popupWindow.dismiss();
      }

   }
}
