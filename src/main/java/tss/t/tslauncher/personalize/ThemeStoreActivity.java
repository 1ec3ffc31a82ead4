/*
 * Shows a theme store screen: a title, a row of tag chips, a status line and a paged grid of
 * themes that fill in as pages arrive. onCreate builds the views, starts a coroutine that loads
 * the chips, and asks for the first page. loadNextPage is the only entry point for paging and
 * starts ThemeStorePageJob with the current page, sort order and tag. loading, hasMore, nextPage
 * and items are state shared with those jobs and the scroll listener. updateChipColors re-tints
 * the chips whenever selectedTag changes.
 */
package tss.t.tslauncher.personalize;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.AppAdapter;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.Coroutines;
import app.core.ScrollListener;
import app.core.ThemeProvider;
import app.core.ThemeStoreChipsLoader;
import app.core.ThemeStorePageJob;
import app.core.TsTheme;

import tss.t.tslauncher.tv.R;

public final class ThemeStoreActivity extends BaseActivity {
   /** The flag value of a theme entry that sets nothing. */
   public static final int ZERO_DEFAULT = 0;
   public AppAdapter adapter;
   /**
    * Items loaded so far; while it is empty, loadNextPage shows the loading text in the status
    * line.
    */
   public final ArrayList items = new ArrayList<>();
   public TsTheme theme;
   public LinearLayout chipContainer;
   public TextView statusView;
   /**
    * Holds at most 48 entries; once it is full, the least recently used entry is evicted.
    */
   public final LruCache cache = new LruCache<>(48);
   public int nextPage;
   public int sortOrder = 1;
   public String selectedTag;
   /**
    * Together with hasMore, this gates loadNextPage; hasMore starts true so the first request
    * always runs.
    */
   public boolean loading;
   public boolean hasMore = true;

   @Override
   public final void attachBaseContext(Context base) {
      base = AppLocaleManager.wrap(base);
      super.attachBaseContext(base);
   }

   public final int dpToPx(int value) {
      // Converts dp to pixels with the display density; for example, 48 becomes 96px at density 2.
      return (int) TypedValue.applyDimension(1, (float) value, this.getResources().getDisplayMetrics());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.theme = ThemeProvider.current(this);
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(1);
      TsTheme backgroundTheme = this.theme;
      if (backgroundTheme == null) {
         AppHelpers2.throwUninitialized("theme");
         throw null;
      }

      root.setBackground(backgroundTheme.createBackgroundDrawable());
      root.setPadding(this.dpToPx(48), this.dpToPx(24), this.dpToPx(48), 0);
      TextView title = new TextView(this);
      title.setText(this.getString(R.string.personalize_store_title));
      title.setTextSize(26.0F);
      TsTheme titleTheme = this.theme;
      if (titleTheme == null) {
         AppHelpers2.throwUninitialized("theme");
         throw null;
      }

      title.setTextColor(titleTheme.text);
      root.addView(title);
      this.chipContainer = new LinearLayout(this);
      HorizontalScrollView chipScroller = new HorizontalScrollView(this);
      LinearLayout chips = this.chipContainer;
      if (chips == null) {
         AppHelpers2.throwUninitialized("chips");
         throw null;
      }

      chipScroller.addView(chips);
      root.addView(chipScroller);
      TextView status = new TextView(this);
      TsTheme statusTheme = this.theme;
      if (statusTheme == null) {
         AppHelpers2.throwUninitialized("theme");
         throw null;
      }

      status.setTextColor(statusTheme.text);
      status.setTextSize(14.0F);
      this.statusView = status;
      root.addView(status);
      this.adapter = new AppAdapter(8, this);
      RecyclerView grid = new RecyclerView(this, null);
      grid.setLayoutManager(new GridLayoutManager(this, 4));
      AppAdapter gridAdapter = this.adapter;
      if (gridAdapter == null) {
         AppHelpers2.throwUninitialized("adapter");
         throw null;
      }

      grid.setAdapter(gridAdapter);
      grid.setItemAnimator(null);
      // The scroll listener is registered with this activity so that scrolling can ask for further
      // pages.
      grid.o(new ScrollListener(1, this));
      root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1.0F));
      this.setContentView(root);
      // The chip loader and the first page request are both started here, in the activity's own
      // coroutine scope.
      Coroutines.launch(Coroutines.scopeOf(this), null, 0, new ThemeStoreChipsLoader(this, null), 3);
      this.loadNextPage();
   }

   public final void loadNextPage() {
      // Calls made while a page is loading, or after hasMore turns false, do nothing, so repeated
      // scroll events never start overlapping jobs.
      if (!this.loading && this.hasMore) {
         this.loading = true;
         if (this.items.isEmpty()) {
            TextView status = this.statusView;
            if (status == null) {
               AppHelpers2.throwUninitialized("status");
               throw null;
            }

            status.setText(this.getString(R.string.personalize_loading));
         }

         // Page, tag and sort order are read now and passed to the job, so a later change to these
         // fields does not affect a page that is already loading.
         int page = this.nextPage;
         String tag = this.selectedTag;
         int order = this.sortOrder;
         Coroutines.launch(Coroutines.scopeOf(this), null, 0, new ThemeStorePageJob(page, this, order, tag, null), 3);
      }
   }

   public final void updateChipColors() {
      LinearLayout chips = this.chipContainer;
      if (chips == null) {
         AppHelpers2.throwUninitialized("chips");
         throw null;
      }

      int childCount = chips.getChildCount();
      // Only Button children are tinted; any other child view is skipped, and the selected chip
      // gets the accent colour while the rest get the theme's text colour.
      for (int i = 0; i < childCount; ++i) {
         LinearLayout container = this.chipContainer;
         if (container == null) {
            AppHelpers2.throwUninitialized("chips");
            throw null;
         }

         View child = container.getChildAt(i);
         Button chip;
         if (child instanceof Button) {
            chip = (Button) child;
         } else {
            chip = null;
         }

         if (chip != null) {
            int color;
            // The chip whose tag matches the selected tag is highlighted with the accent color.
            if (AppHelpers2.equalsNullSafe(chip.getTag(), this.selectedTag)) {
               TsTheme selectedTheme = this.theme;
               if (selectedTheme == null) {
                  AppHelpers2.throwUninitialized("theme");
                  throw null;
               }

               color = selectedTheme.accent;
            } else {
               TsTheme normalTheme = this.theme;
               if (normalTheme == null) {
                  AppHelpers2.throwUninitialized("theme");
                  throw null;
               }

               color = normalTheme.text;
            }

            chip.setTextColor(color);
         }
      }
   }
}
