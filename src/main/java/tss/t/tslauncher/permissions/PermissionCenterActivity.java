/*
 * Builds a side panel listing permission items, each shown as a focusable row with a granted or
 * allow label, and rebuilds those rows every time the activity resumes. onCreate sizes and places
 * the window, picks a blurred or dimmed backdrop, and builds the fixed title, subtitle and
 * scrolling container held in list. refreshList then fills list from ItemFilters.getVisibleItems, sorted,
 * keeping the focused row's position across rebuilds. styleRow is the single place that colours a
 * row, and the activity's accent field feeds both the row icons and the unfocused allow pill.
 */
package tss.t.tslauncher.permissions;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.core.ActionDispatcher;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.AssistantUtils2;
import app.core.BaseActivity;
import app.core.ClickDispatcher;
import app.core.FailureResult3;
import app.core.FocusHighlighter;
import app.core.FocusRequestTask;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.IntRangeIterator;
import app.core.ItemFilters;
import app.core.ListUtils;
import app.core.MediaMetricsHelper;
import app.core.PermissionItem;
import app.core.PlayerUtils;
import app.core.ScreenBinding;
import app.core.SortComparator2;
import app.core.StringFormatter;
import app.core.ThemeProvider;

import tss.t.tslauncher.tv.R;

public final class PermissionCenterActivity extends BaseActivity {
   /**
    * Read once in onCreate from the current theme; refreshList and styleRow both read it, so it
    * must be set before the first refresh.
    */
   public int accent;
   /**
    * Assigned in onCreate; every later read checks for null and throws through throwUninitialized
    * instead of building rows into nothing.
    */
   public LinearLayout list;
   public final ScreenBinding permissionRequester = new ScreenBinding(this, "permission_center", new ActionDispatcher(4, this));

   @Override
   public final void attachBaseContext(Context base) {
      // The base context is wrapped before super so that resources and getString calls in this
      // activity go through the wrapped context.
      base = AppLocaleManager.wrap(base);
      super.attachBaseContext(base);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      boolean blurEnabled;
      // isCrossWindowBlurEnabled is only called on API 31 and above; on older devices, and
      // whenever the query throws, the panel uses the dimmed, non-blurred look.
      if (Build.VERSION.SDK_INT >= 31) {
         Object result;
         try {
            result = this.getWindowManager().isCrossWindowBlurEnabled();
         } catch (Throwable e) {
            result = new FailureResult3(e);
         }

         // A failed query counts as blur being unavailable.
         blurEnabled = (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
      } else {
         blurEnabled = false;
      }

      Window window = this.getWindow();
      // The panel takes 52% of the screen width but never less than 480dp; for example, a 1280px
      // screen gives 665px, which is raised to 960px when 480dp converts to 960px.
      int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.52F);
      int minWidth = AssistantUtils2.dpToPx(this, 480);
      if (width < minWidth) {
         width = minWidth;
      }

      window.setLayout(width, -1);
      this.getWindow().setGravity(8388613);
      // The SDK check is repeated because blurEnabled alone does not show the compiler that the
      // blur attribute code runs only on API 31 and above.
      if (blurEnabled && Build.VERSION.SDK_INT >= 31) {
         this.getWindow().addFlags(4);
         Window blurWindow = this.getWindow();
         WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
         MediaMetricsHelper.applyLightBlurBehind(attributes);
         blurWindow.setAttributes(attributes);
      }

      // With blur the dim is lighter, 0.25 against 0.5, since the blur already separates the panel
      // from what lies behind it.
      this.getWindow().setDimAmount(blurEnabled ? 0.25F : 0.5F);
      this.accent = ThemeProvider.current(this).accent;
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(1);
      root.setPadding(AssistantUtils2.dpToPx(this, 32), AssistantUtils2.dpToPx(this, 36), AssistantUtils2.dpToPx(this, 28), AssistantUtils2.dpToPx(this, 24));
      GradientDrawable panel;
      // Each backdrop has its own gradient pair, and only blurEnabled chooses between them.
      if (blurEnabled) {
         panel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-955576288, -536475372});
      } else {
         panel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-234156000, -100267756});
      }

      float radius = (float) AssistantUtils2.dpToPx(this, 28);
      // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the two
      // left corners are rounded and the right edge stays square.
      panel.setCornerRadii(new float[]{radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius});
      panel.setStroke(AssistantUtils2.dpToPx(this, 1), 654311423);
      root.setBackground(panel);
      root.setClipChildren(true);
      root.setClipToPadding(false);
      TextView title = new TextView(this);
      title.setText(this.getString(R.string.perm_center_title));
      title.setTextSize(26.0F);
      // The semibold font is loaded at most once per process; a failed or null load falls back to
      // Typeface.DEFAULT, and that fallback is cached too, so a failed load is never retried.
      Typeface typeface = FontCache.cachedSemibold;
      if (typeface == null) {
         Object loaded;
         try {
            loaded = FontLoader.load(this.getApplicationContext(), R.font.be_vietnam_pro_semibold);
         } catch (Throwable e) {
            loaded = new FailureResult3(e);
         }

         typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
         if (typeface == null) {
            typeface = Typeface.DEFAULT;
         }

         FontCache.cachedSemibold = typeface;
      }

      title.setTypeface(typeface);
      title.setTextColor(-1);
      root.addView(title);
      TextView subtitle = new TextView(this);
      subtitle.setText(this.getString(R.string.perm_center_subtitle));
      subtitle.setTextSize(15.0F);
      subtitle.setTextColor(-1275068417);
      subtitle.setPadding(0, AssistantUtils2.dpToPx(this, 6), 0, AssistantUtils2.dpToPx(this, 18));
      root.addView(subtitle);
      LinearLayout rows = new LinearLayout(this);
      rows.setOrientation(1);
      rows.setClipChildren(false);
      rows.setClipToPadding(false);
      this.list = rows;
      int gap = AssistantUtils2.dpToPx(this, 10);
      ScrollView scroller = new ScrollView(this);
      scroller.setVerticalScrollBarEnabled(false);
      scroller.setClipChildren(false);
      scroller.setClipToPadding(false);
      // The scroller gets gap on its left and right but only half a gap above and below; for a
      // 10dp gap that is 5dp vertically.
      int halfGap = gap / 2;
      scroller.setPadding(gap, halfGap, gap, halfGap);
      LinearLayout content = this.list;
      if (content == null) {
         AppHelpers2.throwUninitialized("list");
         throw null;
      }

      scroller.addView(content);
      // A height of 0 with weight 1 makes the scroller fill whatever height the title and subtitle
      // leave free.
      LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
      // Negative margins let focused rows draw into the scroller's padding.
      scrollParams.setMarginStart(-gap);
      scrollParams.setMarginEnd(-gap);
      root.addView(scroller, scrollParams);
      this.setContentView(root);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Rebuilding on every resume re-reads isGranted, so a permission changed while the activity
      // was paused shows its new state on return.
      this.refreshList();
   }

   public final void refreshList() {
      LinearLayout current = this.list;
      if (current == null) {
         AppHelpers2.throwUninitialized("list");
         throw null;
      }

      // Remember which row had focus so it can be restored after rebuilding.
      Iterator iterator = PlayerUtils.rangeUntil(0, current.getChildCount()).iterator();

      Object focused;
      while (true) {
         IntRangeIterator range = (IntRangeIterator) iterator;
         if (!range.hasNext) {
            focused = null;
            break;
         }

         focused = range.next();
         int index = ((Number) focused).intValue();
         LinearLayout children = this.list;
         if (children == null) {
            AppHelpers2.throwUninitialized("list");
            throw null;
         }

         if (children.getChildAt(index).hasFocus()) {
            break;
         }
      }

      // If no row had focus, or the list was empty, index 0 is used; for example, if the third row
      // had focus, 2 is carried into the rebuild.
      Integer focusedIndex = (Integer) focused;
      int focusIndex;
      if (focusedIndex != null) {
         focusIndex = focusedIndex.intValue();
      } else {
         focusIndex = 0;
      }

      LinearLayout cleared = this.list;
      if (cleared == null) {
         AppHelpers2.throwUninitialized("list");
         throw null;
      }

      // All rows are dropped and rebuilt from scratch, so no row view or listener from an earlier
      // refresh survives.
      cleared.removeAllViews();
      // Rows follow the order SortComparator2 gives, not the order of ItemFilters.getVisibleItems, so the
      // restored focus index refers to a position in the sorted list.
      for (PermissionItem item : (List<PermissionItem>) ListUtils.sorted(ItemFilters.getVisibleItems(this), new SortComparator2(6, this))) {
         LinearLayout target = this.list;
         if (target == null) {
            AppHelpers2.throwUninitialized("list");
            throw null;
         }

         // Granted state is read once per row, so the label, colours and listeners stay fixed
         // until the next refresh.
         boolean granted = item.isGranted(this);
         LinearLayout row = new LinearLayout(this);
         row.setOrientation(0);
         row.setGravity(16);
         row.setFocusable(true);
         row.setClickable(true);
         row.setPadding(AssistantUtils2.dpToPx(this, 16), AssistantUtils2.dpToPx(this, 14), AssistantUtils2.dpToPx(this, 16), AssistantUtils2.dpToPx(this, 14));
         TextView icon = AssistantUtils2.createGradientLabel(this, item.iconText(), 52, this.accent);
         LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(AssistantUtils2.dpToPx(this, 52), AssistantUtils2.dpToPx(this, 52));
         iconParams.setMarginEnd(AssistantUtils2.dpToPx(this, 16));
         row.addView(icon, iconParams);
         LinearLayout texts = new LinearLayout(this);
         texts.setOrientation(1);
         TextView title = new TextView(this);
         title.setText(this.getString(item.titleRes()));
         title.setTextSize(18.0F);
         title.setTypeface(FontCache.semibold(this));
         TextView summary = new TextView(this);
         summary.setText(this.getString(item.summaryRes()));
         summary.setTextSize(13.0F);
         summary.setMaxLines(4);
         summary.setEllipsize(TextUtils.TruncateAt.END);
         texts.addView(title);
         texts.addView(summary);
         // Width 0 with weight 1 lets the texts column take the space between the fixed 52dp icon
         // and the action label.
         row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0F));
         TextView action = new TextView(this);
         action.setText(this.getString(granted ? R.string.perm_granted : R.string.perm_allow));
         action.setTextSize(15.0F);
         action.setTypeface(FontCache.semibold(this));
         action.setGravity(17);
         action.setPadding(AssistantUtils2.dpToPx(this, 16), AssistantUtils2.dpToPx(this, 6), AssistantUtils2.dpToPx(this, 16), AssistantUtils2.dpToPx(this, 6));
         LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-2, -2);
         actionParams.setMarginStart(AssistantUtils2.dpToPx(this, 12));
         row.addView(action, actionParams);
         // Every row starts out unfocused; the focus listener added next receives the same views
         // and granted flag so it can restyle them.
         styleRow(row, title, summary, action, granted, this, false);
         row.setOnFocusChangeListener(new FocusHighlighter(row, title, summary, action, granted, this));
         row.setOnClickListener(new ClickDispatcher(12, item, this));
         LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
         rowParams.bottomMargin = AssistantUtils2.dpToPx(this, 10);
         target.addView(row, rowParams);
      }

      LinearLayout refreshed = this.list;
      if (refreshed == null) {
         AppHelpers2.throwUninitialized("list");
         throw null;
      }

      // Focus is restored in a posted task, so it runs after the rebuilt rows have been added to
      // list.
      refreshed.post(new FocusRequestTask(focusIndex, 6, this));
   }

   // Focused rows turn into a light card with dark text; the action pill is hidden once granted.
   public static final void styleRow(LinearLayout row, TextView title, TextView summary, TextView action, boolean granted,
         PermissionCenterActivity activity, boolean focused) {
      GradientDrawable background = new GradientDrawable();
      background.setCornerRadius((float) AssistantUtils2.dpToPx(activity, 18));
      // This default stays only for an item that is not granted but is focused, where the label
      // sits on a pill of its own fixed colour.
      int actionColor = -1;
      if (focused) {
         background.setColor(-1);
      } else {
         background.setColor(452984831);
         background.setStroke(AssistantUtils2.dpToPx(activity, 1), 654311423);
      }

      row.setBackground(background);
      title.setTextColor(focused ? -16052192 : -1);
      summary.setTextColor(focused ? -12102295 : -1275068417);
      // Granted rows use one of two fixed label colours depending on focus; an unfocused allow
      // label takes a text colour that pickTextColor derives from the accent.
      if (granted) {
         actionColor = focused ? -15368131 : -11870592;
      } else if (!focused) {
         actionColor = AssistantUtils2.pickTextColor(activity.accent);
      }

      action.setTextColor(actionColor);
      GradientDrawable pill;
      if (granted) {
         pill = null;
      } else {
         // A new pill drawable is made on each call, so focused and unfocused rows never share one
         // background.
         pill = StringFormatter.roundedRect(10000.0F);
         if (focused) {
            pill.setColor(-16052192);
         } else {
            pill.setColor(activity.accent);
         }
      }

      action.setBackground(pill);
   }
}
