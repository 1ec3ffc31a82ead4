/*
 * Builds a kids launcher screen entirely in code, placing every view by dp coordinates on a
 * 960-wide canvas: a header, a lock button, a status widget, a paged three-by-two grid of large
 * app tiles and page dots, or an empty-state card when there are no apps. lan creates the root and
 * theme, buildKidsScreen fills the root through addToRoot, and showPage then swaps grid pages and
 * redraws the dots. Other helpers drive expandable rows (selectRow) and a vertically moved overlay
 * (moveFocusUp, moveFocusDown, resetFocus), which share pendingFocusAction. Theme-based colors
 * need theme resolved first, and lowPowerMode shortens or skips animations throughout.
 */
package app.core;

import common.PerformanceClass;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import tss.t.tslauncher.TSAppTV;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;

/**
 * "Kids" home screen: a paged grid of large app tiles with a lock button to leave the mode.
 */
public final class KidsHomeFragment extends YH {

    /**
     * Keyword lists checked by matchesAnyKeyword. They overlap: kplus, tv360, fptplay, fpt.play
     * and vtvgo appear in both this list and sportKeywords, so one app can match more than one
     * list.
     */
    public static final List netflixKeywords = yk.nil(new String[]{"netflix", "fptplay", "fpt.play", "vieon", "tv360", "mytv", "vtvgo", "galaxyplay", "galaxy.play", "kplus", "clipt", "iqiyi", "wetv", "disney", "primevideo", "avod", "hbo", "youtube", "plex", "kodi", "vlc", "mxtech", "video", "movie", "phim", "film", "cinema"});
    public static final List sportKeywords = yk.nil(new String[]{"sport", "bongda", "football", "soccer", "espn", "kplus", "onsports", "fifa", "dazn", "vtvcab", "thethao", "thể thao", "bóng đá", "tv360", "fptplay", "fpt.play", "vtvgo"});
    public static final List gameKeywords = yk.nil(new String[]{"game", "trò chơi"});
    public static final List kidsKeywords = yk.nil(new String[]{"kids", "tvkids", "cartoon", "baby", "nickelodeon", "pbskids", "thieunhi", "thiếu nhi"});
    public static final List musicKeywords = yk.nil(new String[]{"music", "zing", "mp3", "nhaccuatui", "spotify", "karaoke", "smule", "soundcloud", "tidal", "deezer", "radio", "podcast", "nhạc"});

    public TextView emptyMessageView;
    /**
     * Position in focusableItems that resetFocus tries first, before falling back to
     * fallbackFocusView.
     */
    public int focusIndex;
    public FrameLayout focusOverlay;
    public LinearLayout detailContainer;
    public TextView badgeView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    public TextView fallbackFocusView;
    public TextView counterView;
    public LinearLayout headerRow;
    /**
     * Tile whose top, added to the header row's top, sets the overlay offset in moveFocusDown;
     * while it is null that method does nothing.
     */
    public View selectedTile;
    public TextView footerView;
    /**
     * Row index read by moveFocusDown; zero or below makes it hand over to moveFocusUp.
     */
    public int focusRowIndex;
    /**
     * Index into cardViews that moveFocusUp tries before its fallback lookup.
     */
    public int focusColumnIndex;
    public KeyDispatchFrameLayout rootLayout;
    /**
     * Set once in lan from the device tier; when true, scaledDuration cuts durations to three
     * quarters and several methods jump straight to end states.
     */
    public boolean lowPowerMode;
    /**
     * Binding returned by StatusWidgetView.bind; moveFocusDown searches its root for a focusable
     * view.
     */
    public WidgetBinding focusTarget;
    /**
     * Replaced by buildKidsScreen, moveFocusUp and moveFocusDown, and cleared by resetFocus.
     */
    public Task3 pendingFocusAction;
    public boolean unusedFlag;
    public TsTheme theme;
    public FrameLayout gridContainer;
    public LinearLayout pageIndicatorRow;
    public FrameLayout lockButton;
    public TextView statusView;
    /**
     * Width animation started by the last animated selectRow; the next selectRow and lap cancel
     * it.
     */
    public ValueAnimator rowAnimator;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;
    /**
     * Bound to the main looper so posted work runs on the UI thread; lap removes every callback
     * and message queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used for the overlay translations and the row width animation.
     */
    public final PathInterpolator decelerateInterpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);
    /**
     * Used for the page slide-in in showPage.
     */
    public final PathInterpolator accelerateInterpolator = new PathInterpolator(0.05f, 0.7f, 0.1f, 1f);
    public List cardsSource;
    /**
     * Six tile colors; showPage cycles through them by absolute item index, and the kids logo uses
     * entry 3.
     */
    public final int[] tileColors;
    /**
     * Apps for the paged grid, set by buildKidsScreen; showPage reads six per page.
     */
    public Object pageItems;
    public final TaskRunnable2 refreshRunnable;
    public List rowSections;
    /**
     * rowViews, rowHeaders and rowContainers are read with the same index in selectRow, so the
     * three lists must stay equal in length and order.
     */
    public final ArrayList rowViews;
    public final ArrayList rowHeaders;
    public final ArrayList rowContainers;
    /**
     * Rows whose mini preview has been filled; nothing here removes entries, so a preview is built
     * only on a row's first selection and kept afterwards.
     */
    public final LinkedHashSet expandedRows;
    public int selectedRow;
    /**
     * Tiles that layoutTiles shows from the front and hides from the back.
     */
    public final ArrayList tileViews;
    /**
     * Fallback focus targets for layoutTiles, searched from the last entry backwards.
     */
    public final ArrayList rowFocusables;
    public List sectionItems;
    public final ArrayList focusableItems;
    public final ArrayList cardViews;
    /** The overlay of a mode's apps that a card's click (ClickHandler2) opens, while it is open. */
    public FrameLayout genreOverlay;

    /**
     * Resolves the theme, decides lowPowerMode and creates the root that addToRoot and
     * buildKidsScreen later fill; those throw when the root is still null. The returned root holds
     * no content yet.
     */
    @Override
    public final View lan(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        theme = ThemeProvider.current(context);
        Object lowTier;
        try {
            // Any throwable from device detection is caught, and the check below turns it into
            // false, so a failed probe keeps full animations.
            lowTier = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
        } catch (Throwable e) {
            lowTier = new FailureResult3(e);
        }
        Boolean fallback = Boolean.FALSE;
        lowPowerMode = (Boolean) (lowTier instanceof FailureResult3 ? fallback : lowTier);
        // Clipping is turned off so children can draw past the root's bounds, as the tile focus
        // rings do with their negative insets.
        KeyDispatchFrameLayout root = new KeyDispatchFrameLayout(context, this, 2);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        this.rootLayout = root;
        // getMode falls back to KIDS when the mode argument is missing or invalid, so focus
        // navigation is set up in that case too.
        if (getMode() == DesktopScreenId.KIDS) {
            KeyDispatchFrameLayout rootView = this.rootLayout;
            if (rootView == null) {
                PS.loo("root");
                throw null;
            }
            AppUtils.setupFocusNavigation(rootView);
        }
        KeyDispatchFrameLayout rootView = this.rootLayout;
        if (rootView == null) {
            PS.loo("root");
            throw null;
        }
        return rootView;
    }

    /**
     * Every list-typed item field starts from the same QA.lo value. selectedRow starts at -1 so
     * the first selectRow call with a real index passes its same-row check.
     */
    public KidsHomeFragment() {
        List emptyList = QA.lo;
        this.cardsSource = emptyList;
        this.tileColors = new int[]{-4046580, -15368131, -14856488, -8510770, -4319139, -15763858};
        this.pageItems = emptyList;
        this.refreshRunnable = new TaskRunnable2(8, this);
        this.rowSections = emptyList;
        this.rowViews = new ArrayList<>();
        this.rowHeaders = new ArrayList<>();
        this.rowContainers = new ArrayList<>();
        this.expandedRows = new LinkedHashSet<>();
        this.selectedRow = -1;
        this.tileViews = new ArrayList<>();
        this.rowFocusables = new ArrayList<>();
        this.sectionItems = emptyList;
        this.focusableItems = new ArrayList<>();
        this.cardViews = new ArrayList<>();
    }

    /**
     * Replaces the alpha byte of color and keeps its RGB. Only the low eight bits of alpha survive
     * the shift, so values above 255 wrap. Example: alpha 179 gives about 70 percent opacity (179
     * / 255), as getOverlayColor uses.
     */
    public static int withAlpha(int color, int alpha) {
        return color & 0xffffff | alpha << 24;
    }

    /**
     * Every part is prefixed with a middle-dot separator, so a non-empty result always starts with
     * one; with both settings off and info null the result is an empty string. Example: date on,
     * lunar off, info present gives " · <date> · <label>".
     */
    public static final String buildStatusLine(Context context, StatusInfo info) {
        StringBuilder builder = new StringBuilder();
        Object settings = HomeSettings.SETTING_DEFAULTS;
        if (HomeSettings.getBooleanSetting(context, "show_date")) {
            builder.append(" \u00b7 ");
            builder.append(HomeSettings.formatCurrentDate());
        }
        if (HomeSettings.getBooleanSetting(context, "show_lunar")) {
            // The lunar part needs the global app instance; a null instance throws instead of
            // skipping the part.
            TSAppTV app = TSAppTV.instance;
            String lunar = null;
            if (app == null) {
                PS.loo("instance");
                throw null;
            }
            String text = HomeSettings.getLunarDate(app);
            // The lunar text is appended only when yt0.dob returns false for it.
            if (!yt0.dob(text)) {
                lunar = text;
            }
            if (lunar != null) {
                builder.append(" \u00b7 ");
                builder.append(lunar);
            }
        }
        if (info != null) {
            builder.append(" \u00b7 ");
            builder.append(info.label());
        }
        return builder.toString();
    }

    /**
     * Shows only as many tiles as fit beside the rows, and moves focus back to a visible view
     * when a tile that had it gets hidden.
     */
    public static final void layoutTiles(IntBox2 rowCount, BooleanHolder expandedRow, KidsHomeFragment fragment) {
        // Each row takes 140 units, and an expanded row 236 more, out of 880; the rest is split
        // into 140-unit slots. Example: 3 rows, none expanded: (880 - 420) / 140 = 3; with an
        // expansion: (880 - 656) / 140 = 1. Java division truncates toward zero, so -100 / 140
        // still gives 0.
        int usedHeight = rowCount.value * 140;
        boolean isExpanded = expandedRow.value;
        int allowed = (880 - (usedHeight + (isExpanded ? 236 : 0))) / 140;
        ArrayList tileViews = fragment.tileViews;
        int visibleCount = PlayerUtils.clampInt(allowed, 0, tileViews.size());
        // Focus is recorded before hiding, because once a tile is hidden it no longer holds focus
        // and the loss could not be detected.
        boolean hasFocus = false;
        if (!tileViews.isEmpty()) {
            int size = tileViews.size();
            for (int i = 0; i < size; i++) {
                if (((View) tileViews.get(i)).hasFocus()) {
                    hasFocus = true;
                    break;
                }
            }
        }

        int size = tileViews.size();
        for (int i = 0; i < size; i++) {
            ((View) tileViews.get(i)).setVisibility(i < visibleCount ? 0 : 8);
        }

        // If a still-visible tile kept focus, nothing more is done.
        if (hasFocus) {
            if (!tileViews.isEmpty()) {
                int count = tileViews.size();
                for (int i = 0; i < count; i++) {
                    if (((View) tileViews.get(i)).hasFocus()) {
                        return;
                    }
                }
            }
            // A replacement is taken from tileViews with visibleCount through xk.h and xk.a; when
            // that yields null, the last visible entry of rowFocusables is used instead.
            View view = (View) xk.a(xk.h(tileViews, visibleCount));
            if (view == null) {
                ArrayList rowFocusableViews = fragment.rowFocusables;
                ListIterator listIterator = rowFocusableViews.listIterator(rowFocusableViews.size());
                while (listIterator.hasPrevious()) {
                    Object previous = listIterator.previous();
                    // Visibility 0 is View.VISIBLE, so invisible or gone shelf items are skipped.
                    if (((View) previous).getVisibility() == 0) {
                        view = (View) previous;
                        break;
                    }
                }
            }
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * Returns true on the first keyword that yt0.lax accepts against either the category or the
     * title; an empty list always gives false.
     */
    public static final boolean matchesAnyKeyword(String category, String title, List list) {
        if (!list.isEmpty()) {
            for (Object keyword : list) {
                if (yt0.lax(category, (String) keyword, false) || yt0.lax(title, (String) keyword, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the kids screen: header, lock button, status widget, app grid and page indicator,
     * or an empty-state card when there are no apps.
     */
    public static final void buildKidsScreen(KidsHomeFragment fragment, ArrayList apps) {
        TaskRunnable2 refreshRunnable = fragment.refreshRunnable;
        Context context = fragment.requireContext();
        fragment.pageItems = apps;
        ViewGroup root = fragment.rootLayout;
        if (root == null) {
            PS.loo("root");
            throw null;
        }
        // Added first, so the translucent full-screen wash is drawn beneath every later child of
        // the root.
        View scrim = new View(context);
        scrim.setBackground(new ColorDrawable(withAlpha(-1, 38)));
        root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout header = new LinearLayout(context);
        // Gravity 16 centers vertically, so logo, title and status chip share one axis.
        header.setGravity(16);
        TextView logo = new TextView(context);
        logo.setText("\ud83e\uddf8");
        logo.setTextSize(24.0f);
        logo.setGravity(17);
        GradientDrawable logoBackground = new GradientDrawable();
        logoBackground.setShape(1);
        logoBackground.setColor(fragment.tileColors[3]);
        logo.setBackground(logoBackground);
        header.addView(logo, new LinearLayout.LayoutParams(fragment.dp(48), fragment.dp(48)));
        TextView title = new TextView(context);
        title.setText(fragment.getString(tss.t.tslauncher.tv.R.string.home_kids_title));
        title.setTextSize(24.0f);
        Typeface bold = Typeface.DEFAULT_BOLD;
        title.setTypeface(bold);
        title.setTextColor(fragment.getTextColor());
        title.setShadowLayer(8.0f, 0.0f, 1.0f, 1711276032);
        ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.setMarginStart(fragment.dp(16));
        header.addView(title, titleParams);
        TextView status = new TextView(context);
        status.setTextSize(14.0f);
        status.setGravity(17);
        status.setPadding(fragment.dp(16), 0, fragment.dp(16), 0);
        // The status chip starts as GONE (8) and takes no space until something makes statusView
        // visible.
        status.setVisibility(8);
        fragment.statusView = status;
        ViewGroup.MarginLayoutParams statusParams = new LinearLayout.LayoutParams(-2, fragment.dp(32));
        statusParams.setMarginStart(fragment.dp(16));
        header.addView(status, statusParams);
        // Width -2 stays wrap-content because buildLayoutParams converts only non-negative sizes
        // to pixels.
        fragment.addToRoot(header, 48, 27, -2, 56);
        FrameLayout lock = new FrameLayout(context);
        lock.setFocusable(true);
        lock.setClickable(true);
        lock.setContentDescription(fragment.getString(tss.t.tslauncher.tv.R.string.home_kids_exit));
        lock.setBackground(fragment.buildBackground(10000.0f, GlassStyle.BUTTON));
        TextView lockIcon = new TextView(context);
        lockIcon.setText("\ud83d\udd12");
        lockIcon.setTextSize(18.0f);
        lockIcon.setGravity(17);
        lock.addView(lockIcon, new FrameLayout.LayoutParams(-1, -1));
        lock.setOnClickListener(new ActionClickListener(7));
        lock.setOnKeyListener(new KeyNavigationListener(fragment, 3));
        FocusScaler.applyWithDefaults(lock, 20.0f, 0, 0.0f, false, false, 108);
        fragment.lockButton = lock;
        // At x 872 with width 40 the lock ends at 912, the same right edge as the grid below (48 +
        // 864).
        fragment.addToRoot(lock, 872, 35, 40, 40);
        StatusWidgetView widget = new StatusWidgetView(context, 1, 260, 56);
        fragment.addToRoot(widget, 596, 27, 260, 56);
        // The binding is kept so moveFocusDown can later search its root for a focusable view.
        fragment.focusTarget = StatusWidgetView.bind(widget, fragment.getViewLifecycleOwner());
        FrameLayout grid = new FrameLayout(context);
        grid.setClipChildren(false);
        grid.setClipToPadding(false);
        fragment.gridContainer = grid;
        // 864 by 376 dp fits showPage's layout exactly: three 272-wide columns at a 296 pitch end
        // at 592 + 272 = 864, and two 176-high rows at a 200 pitch end at 200 + 176 = 376.
        fragment.addToRoot(grid, 48, 107, 864, 376);
        LinearLayout indicatorRow = new LinearLayout(context);
        indicatorRow.setGravity(17);
        fragment.pageIndicatorRow = indicatorRow;
        // The dot row spans the full 960 width with gravity 17 (center), so the dots stay centered
        // whatever their count.
        fragment.addToRoot(indicatorRow, 0, 491, 960, 8);
        // The empty check reads pageItems, which was just assigned from apps.
        if (((List) fragment.pageItems).isEmpty()) {
            Context cardContext = fragment.requireContext();
            LinearLayout card = new LinearLayout(cardContext);
            card.setOrientation(1);
            card.setGravity(1);
            card.setPadding(fragment.dp(32), fragment.dp(28), fragment.dp(32), fragment.dp(28));
            card.setBackground(fragment.buildBackground(fragment.dp(28), GlassStyle.PANEL));
            card.setClipChildren(false);
            card.setClipToPadding(false);
            TextView emptyIcon = new TextView(cardContext);
            emptyIcon.setText("\ud83e\uddf8");
            emptyIcon.setTextSize(44.0f);
            emptyIcon.setGravity(17);
            card.addView(emptyIcon);
            TextView emptyTitle = new TextView(cardContext);
            emptyTitle.setText(fragment.getString(tss.t.tslauncher.tv.R.string.home_kids_empty_title));
            emptyTitle.setTextSize(24.0f);
            emptyTitle.setTypeface(bold);
            emptyTitle.setTextColor(fragment.getTextColor());
            emptyTitle.setGravity(17);
            emptyTitle.setPadding(0, fragment.dp(8), 0, 0);
            card.addView(emptyTitle);
            TextView emptyBody = new TextView(cardContext);
            emptyBody.setText(fragment.getString(tss.t.tslauncher.tv.R.string.home_kids_empty_body));
            emptyBody.setTextSize(14.0f);
            emptyBody.setTextColor(fragment.getSecondaryTextColor());
            emptyBody.setGravity(17);
            emptyBody.setPadding(0, fragment.dp(8), 0, fragment.dp(20));
            card.addView(emptyBody);
            TextView settingsButton = new TextView(cardContext);
            settingsButton.setText(fragment.getString(tss.t.tslauncher.tv.R.string.home_kids_settings));
            settingsButton.setTextSize(16.0f);
            Context fontContext = fragment.requireContext();
            // The medium font is loaded once and cached in FontCache; a failed or null load caches
            // Typeface.DEFAULT, so the load is not retried later.
            Typeface mediumTypeface = FontCache.mediumTypeface;
            if (mediumTypeface == null) {
                Object loaded;
                try {
                    loaded = Qk0.l(fontContext.getApplicationContext(), tss.t.tslauncher.tv.R.font.be_vietnam_pro_medium);
                } catch (Throwable e) {
                    loaded = new FailureResult3(e);
                }
                Typeface typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
                mediumTypeface = typeface == null ? Typeface.DEFAULT : typeface;
                FontCache.mediumTypeface = mediumTypeface;
            }
            settingsButton.setTypeface(mediumTypeface);
            settingsButton.setGravity(17);
            settingsButton.setTextColor(fragment.getTextColorOnBackground());
            settingsButton.setPadding(fragment.dp(24), 0, fragment.dp(24), 0);
            settingsButton.setFocusable(true);
            settingsButton.setClickable(true);
            GradientDrawable buttonBackground = new GradientDrawable();
            buttonBackground.setCornerRadius(fragment.dp(22));
            TsTheme tsTheme = fragment.theme;
            if (tsTheme == null) {
                PS.loo("theme");
                throw null;
            }
            buttonBackground.setColor(tsTheme.accent);
            settingsButton.setBackground(buttonBackground);
            settingsButton.setOnClickListener(new ActionClickListener(9));
            settingsButton.setOnKeyListener(new KeyNavigationListener(fragment, 5));
            card.addView(settingsButton, new LinearLayout.LayoutParams(-2, fragment.dp(44)));
            FocusScaler.applyWithDefaults(settingsButton, 22.0f, 0, 1.05f, false, false, 100);
            ViewGroup gridView = fragment.gridContainer;
            if (gridView != null) {
                FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(fragment.dp(600), -2, 17);
                cardParams.bottomMargin = fragment.dp(24);
                gridView.addView(card, cardParams);
            }
            // Posting queues ViewTask on the UI thread instead of running it while the card is
            // still being built.
            settingsButton.post(new FocusRunnable(settingsButton, 3));
        } else {
            // Shows the first page with focus on its first tile, sliding in from the right.
            fragment.showPage(0, 0, true);
        }
        fragment.pendingFocusAction = new IndexedAction(9);
        // Removing any queued copy before running the runnable directly gives one immediate
        // refresh and leaves no earlier pending run behind.
        fragment.mainHandler.removeCallbacks(refreshRunnable);
        refreshRunnable.run();
    }

    /**
     * Depth-first, pre-order search: a visible focusable view is returned before its children, and
     * a focusable but non-visible group is skipped while its children are still searched. Only
     * each view's own visibility is checked, not its parents'. Returns null for a null view or
     * when nothing qualifies.
     */
    public static View findFocusableChild(View view) {
        if (view != null) {
            if (view.isFocusable() && view.getVisibility() == 0) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View focusableChild = findFocusableChild(viewGroup.getChildAt(i));
                    if (focusableChild != null) {
                        return focusableChild;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns an 8-bit sRGB channel into linear light: a straight division at the low end and a
     * power curve above. Examples: 255 gives 1.0; 10 gives 10 / 255 ≈ 0.0392, under the 0.03928
     * cut, so 0.0392 / 12.92 ≈ 0.00304.
     */
    public static final double toLinearChannel(int channel) {
        double s = channel / 255.0d;
        if (s <= 0.03928d) {
            return s / 12.92d;
        }
        return Math.pow((s + 0.055d) / 1.055d, 2.4d);
    }

    /**
     * Moves each RGB channel 8 percent of the way from "from" toward "to", truncating to int; the
     * result is opaque, so from's alpha is dropped. Example: red 200 toward 255 gives 200 + 55 ×
     * 0.08 = 204.4, so 204.
     */
    public static int blendColor(int from, int to) {
        float red = Color.red(from);
        int r = (int) ((Color.red(to) - Color.red(from)) * 0.08f + red);
        float green = Color.green(from);
        int g = (int) ((Color.green(to) - Color.green(from)) * 0.08f + green);
        float blue = Color.blue(from);
        return Color.rgb(r, g, (int) ((Color.blue(to) - Color.blue(from)) * 0.08f + blue));
    }

    /**
     * Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a non-activity
     * context; any failure is swallowed, so the call then does nothing.
     */
    public static void launchAllApps(Context context) {
        try {
            context.startActivity(new Intent(context, AllAppsActivity.class).addFlags(268435456));
        } catch (Throwable unused) {
        }
    }

    /**
     * Returns quietly while getContext() or its application context is null; otherwise starts
     * HomeScreenBuilder3 with the application context and the current mode through OS.IIl.
     */
    public final void refreshAccount() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        DesktopScreenId mode = getMode();
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new HomeScreenBuilder3(this, applicationContext, mode), 3);
    }

    /**
     * Runs a LauncherAction for the app either at once or after the detail container fades out;
     * with no container nothing runs. Any running animation on the container is cancelled first,
     * so an earlier fade cannot overlap this one.
     */
    public final void animateOutItem(final AppInfo3 app, final boolean useAnimation) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        LauncherAction action = new LauncherAction(this, app, context, 3);
        final View view = detailContainer;
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // The immediate path resets alpha to 1, since a cancelled fade may have left the container
        // partly transparent.
        if (!useAnimation || lowPowerMode) {
            action.invoke();
            view.setAlpha(1.0f);
        } else {
            // PairedRunnable gets the action and the view and runs when the 120 ms fade ends; an
            // end action is not run if the animation is cancelled.
            view.animate().alpha(0.0f).setDuration(120L).withEndAction(new PairedRunnable(12, action, view)).start();
        }
    }

    /**
     * Replaces the grid's content with one page of six apps in three columns and two rows, focuses
     * a tile, slides the page in and rebuilds the dots. pageCount rounds up: 7 apps give (7 + 5) /
     * 6 = 2 pages.
     */
    public final void showPage(int page, int focusIndex, boolean fromRight) {
        ViewGroup viewGroup = gridContainer;
        if (viewGroup == null) {
            return;
        }
        int pageCount = (((List) pageItems).size() + 5) / 6;
        IntRange childRange = new IntRange(0, viewGroup.getChildCount() - 1);
        // Current children are captured before the new page is added, so only the old pages are
        // removed later.
        ArrayList oldChildren = new ArrayList<>(zk.pad(childRange, 10));
        Iterator childIndices = childRange.iterator();
        while (((IntRangeIterator) childIndices).hasNext) {
            oldChildren.add(viewGroup.getChildAt(((IntRangeIterator) childIndices).nextInt()));
        }
        Object items = pageItems;
        int firstIndex = page * 6;
        List pageApps = xk.h(xk.cob((Iterable) items, firstIndex), 6);
        Context context = requireContext();
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        ArrayList tiles = new ArrayList<>(zk.pad(pageApps, 10));
        Iterator it = pageApps.iterator();
        int index = 0;
        while (it.hasNext()) {
            AppInfo3 app = (AppInfo3) it.next();
            // Row-major placement: index 4 is column 1, row 1, placed at 296, 200 dp.
            int column = index % 3;
            int row = index / 3;
            Context tileContext = requireContext();
            int[] colors = tileColors;
            // Colors follow the absolute item index, so item 6 (page 1, index 0) reuses the first
            // color and a tile keeps its color whichever page shows it.
            int color = colors[(firstIndex + index) % colors.length];
            FrameLayout tile = new FrameLayout(tileContext);
            tile.setFocusable(true);
            tile.setClickable(true);
            tile.setContentDescription(app.label);
            // The top-left gradient stop is the tile color moved 8 percent toward -1 by
            // blendColor.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{blendColor(color, -1), color});
            gradientDrawable.setCornerRadius(dp(28));
            tile.setBackground(gradientDrawable);
            ImageView imageView = new ImageView(tileContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp(96), dp(96), 1);
            layoutParams.topMargin = dp(28);
            tile.addView(imageView, layoutParams);
            TextView textView = new TextView(tileContext);
            textView.setText(app.label);
            textView.setTextSize(22.0f);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(-1);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(17);
            textView.setPadding(dp(16), 0, dp(16), 0);
            textView.setShadowLayer(4.0f, 0.0f, 1.0f, 1426063360);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2, 80);
            layoutParams2.bottomMargin = dp(20);
            tile.addView(textView, layoutParams2);
            Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new ImageDrawableLoader(imageView, tileContext, app), 3);
            tile.setOnClickListener(new ClickDispatcher2(app, 6));
            int strokeWidth = dp(4);
            int ringGap = dp(3);
            GradientDrawable ring = new GradientDrawable();
            ring.setCornerRadius(dp(35));
            ring.setColor(0);
            ring.setStroke(strokeWidth, -1);
            Drawable[] drawableArr = {ring};
            LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
            // The ring sits ringGap + stroke = 7 dp outside the tile on every side, and its 35 dp
            // radius is the tile's 28 dp plus those 7 dp, so the outline follows the rounded
            // corners. It starts fully transparent and is handed to FocusStyler2.
            int inset = -(ringGap + strokeWidth);
            layerDrawable.setLayerInset(0, inset, inset, inset, inset);
            layerDrawable.setAlpha(0);
            tile.setForeground(layerDrawable);
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.5f);
            tile.setOnFocusChangeListener(new FocusStyler2(layerDrawable, this, overshootInterpolator, 0));
            frameLayout.addView(tile, buildLayoutParams(column * 296, row * 200, 272, 176));
            View view = tile;
            // The key listener receives column, row, index, the page's apps, page and pageCount.
            view.setOnKeyListener(new TileKeyListener(column, index, pageApps, page, pageCount, this, row));
            tiles.add(view);
            index++;
        }
        viewGroup.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        // Focus is requested on the new page before the old children are removed, so the focused
        // view is already attached when the previous page is detached.
        View focusView = (View) xk.bog(PlayerUtils.clampInt(focusIndex, 0, yk.bol(tiles)), tiles);
        if (focusView != null) {
            focusView.requestFocus();
        }
        int oldCount = oldChildren.size();
        for (int i = 0; i < oldCount; i++) {
            viewGroup.removeView((View) oldChildren.get(i));
        }
        // The new page starts transparent and shifted 48 dp toward the side it enters from, then
        // animates into place over 250 ms, or 187 ms in low power mode (250 × 3 / 4 in integer
        // math).
        frameLayout.setAlpha(0.0f);
        frameLayout.setTranslationX(dp(fromRight ? 48 : -48));
        frameLayout.animate().alpha(1.0f).translationX(0.0f).setInterpolator(accelerateInterpolator).setDuration(scaledDuration(250L)).start();
        ViewGroup indicatorRow = pageIndicatorRow;
        if (indicatorRow == null) {
            return;
        }
        indicatorRow.removeAllViews();
        // A single page shows no dots; the row was cleared just above, so dots left from a longer
        // list disappear.
        if (pageCount <= 1) {
            return;
        }
        for (int dot = 0; dot < pageCount; dot++) {
            Context dotContext = requireContext();
            View dotView = new View(dotContext);
            GradientDrawable dotBackground = new GradientDrawable();
            dotBackground.setCornerRadius(dp(4));
            int dotColor = getTextColor();
            // The current page's dot is 20 dp wide at full text color; the others are 8 dp at
            // alpha 77 of 255, about 30 percent.
            if (dot != page) {
                dotColor = withAlpha(dotColor, 77);
            }
            dotBackground.setColor(dotColor);
            dotView.setBackground(dotBackground);
            ViewGroup.MarginLayoutParams dotParams = new LinearLayout.LayoutParams(dp(dot == page ? 20 : 8), dp(8));
            if (dot > 0) {
                dotParams.setMarginStart(dp(8));
            }
            indicatorRow.addView(dotView, dotParams);
        }
    }

    /**
     * Wraps a poster in a focusable frame with the same radius, style and focus scaling as the
     * lock button; clicks reach onClick through FunctionClickListener.
     */
    public final FrameLayout buildPosterFrame(ImageView poster, Mapper onClick) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        frameLayout.setBackground(buildBackground(10000.0f, GlassStyle.BUTTON));
        frameLayout.addView(poster, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.setOnClickListener(new FunctionClickListener(3, onClick));
        FocusScaler.applyWithDefaults(frameLayout, 20.0f, 0, 0.0f, false, false, 108);
        return frameLayout;
    }

    /**
     * Reads the private "ts_account" preferences: a stored ts_email wins, with name and plan, then
     * google_email alone; the button shows that account's initial, or "+" when neither email
     * exists.
     */
    public final TextView buildAccountButton() {
        Context ctx = requireContext();
        TextView textView = new TextView(ctx);
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences("ts_account", 0);
        String backendEmail = sp.getString("ts_email", null);
        AccountInfo2 accountInfo;
        if (backendEmail != null) {
            accountInfo = new AccountInfo2(backendEmail, sp.getString("ts_name", null), ProviderType.TS, sp.getString("ts_plan", null));
        } else {
            String googleEmail = sp.getString("google_email", null);
            if (googleEmail != null) {
                accountInfo = new AccountInfo2(googleEmail, null, ProviderType.GOOGLE, null);
            } else {
                accountInfo = null;
            }
        }

        textView.setText(accountInfo != null ? accountInfo.initial() : "+");
        textView.setGravity(17);
        textView.setTextSize(14.0f);
        textView.setTextColor(getTextColorOnBackground());
        textView.setFocusable(true);
        textView.setClickable(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        gradientDrawable.setColor(tsTheme.accent);
        textView.setBackground(gradientDrawable);
        textView.setOnClickListener(new ActionClickListener(8));
        FocusScaler.applyWithDefaults(textView, 32 / 2.0f, 0, 0.0f, false, false, 108);
        return textView;
    }

    /**
     * Converts dp to pixels with the current display density and truncates; unit 1 is
     * TypedValue.COMPLEX_UNIT_DIP. Example: 48 dp at density 1.5 gives 72 px.
     */
    public final int dp(int i) {
        return (int) TypedValue.applyDimension(1, i, getResources().getDisplayMetrics());
    }

    /**
     * The multiply happens before the integer division: 200 ms becomes 150 ms and 250 ms becomes
     * 187 ms.
     */
    public final long scaledDuration(long j) {
        return lowPowerMode ? j * 3 / 4 : j;
    }

    /**
     * Nudges the view 6 dp per depth step sideways, or 6 dp down when depth is 0, over 120 ms,
     * then runs FocusRunnable; in low power mode nothing moves and FocusRunnable is not run.
     */
    public final void shiftView(View view, int depth) {
        if (lowPowerMode) {
            return;
        }
        float dx = (float) dp(6) * depth;
        float dy = depth == 0 ? dp(6) : 0.0f;
        view.animate().translationX(dx).translationY(dy).setDuration(120L).withEndAction(new FocusRunnable(view, 5)).start();
    }

    /**
     * Focuses the card at focusColumnIndex, or the result of a fallback lookup, and scrolls the
     * overlay by the header top plus the footer top (dp(545) and dp(8) when either is missing)
     * less 273 dp. Example at density 1: header 600 and footer 20 give translationY -(620 - 273) =
     * -347.
     */
    public final void moveFocusUp() {
        View overlay = focusOverlay;
        if (overlay == null) {
            return;
        }
        ArrayList cards = cardViews;
        View view = (View) xk.bog(focusColumnIndex, cards);
        if (view == null) {
            view = (View) xk.gob(cards);
            if (view == null) {
                return;
            }
        }
        View header = headerRow;
        int headerTop = header != null ? header.getTop() : dp(545);
        View footer = footerView;
        int offset = headerTop + (footer != null ? footer.getTop() : dp(8));
        overlay.animate().translationY(-(float) (offset - dp(273))).setInterpolator(decelerateInterpolator).setDuration(scaledDuration(200L)).start();
        view.requestFocus();
        // Records the follow-up step; resetFocus later clears it.
        pendingFocusAction = new FocusStepAction(this, 2);
    }

    public final void moveFocusDown() {
        View overlay = focusOverlay;
        if (overlay == null) {
            return;
        }
        View view = selectedTile;
        if (view == null) {
            return;
        }
        // Row index 0 or below uses moveFocusUp's card positioning instead.
        if (focusRowIndex <= 0) {
            moveFocusUp();
            return;
        }
        View header = headerRow;
        int headerTop = header != null ? header.getTop() : dp(545);
        // Example at density 1: tile top 120 and header top 600 give translationY -(720 - 263) =
        // -457.
        int offset = view.getTop() + headerTop;
        overlay.animate().translationY(-(float) (offset - dp(263))).setInterpolator(decelerateInterpolator).setDuration(scaledDuration(200L)).start();
        // Only when the tile holds no focus does focus move to a focusable view that ChannelHelper
        // finds in the status widget binding's root; focus already inside the tile stays put.
        if (!view.hasFocus()) {
            WidgetBinding kidsFocusTarget = focusTarget;
            if (kidsFocusTarget != null) {
                View focusableView = ChannelHelper.findFocusableView(kidsFocusTarget.root);
                if (focusableView != null) {
                    focusableView.requestFocus();
                }
            }
        }
        pendingFocusAction = new FocusStepAction(this, 1);
    }

    /**
     * Slides the overlay back to 0, returns focus to focusableItems at focusIndex, or else to
     * fallbackFocusView, and clears pendingFocusAction.
     */
    public final void resetFocus() {
        FrameLayout frameLayout = focusOverlay;
        if (frameLayout != null) {
            ViewPropertyAnimator animator = frameLayout.animate();
            if (animator != null) {
                ViewPropertyAnimator translationY = animator.translationY(0.0f);
                if (translationY != null) {
                    ViewPropertyAnimator interpolator = translationY.setInterpolator(decelerateInterpolator);
                    if (interpolator != null) {
                        ViewPropertyAnimator duration = interpolator.setDuration(scaledDuration(200L));
                        if (duration != null) {
                            duration.start();
                        }
                    }
                }
            }
        }
        View focusView = (View) xk.bog(focusIndex, focusableItems);
        if (focusView != null || (focusView = fallbackFocusView) != null) {
            focusView.requestFocus();
        }
        pendingFocusAction = null;
    }

    /**
     * Expands one row and collapses the rest: the selected row's content replaces its header and
     * the row widens to 344 dp while the others shrink to 112 dp. Selecting the row that is
     * already selected returns at once.
     */
    public final void selectRow(int rowIndex, boolean animate) {
        if (selectedRow == rowIndex) {
            return;
        }
        selectedRow = rowIndex;
        ValueAnimator valueAnimator = rowAnimator;
        if (valueAnimator != null) {
            // Cancelling the previous width animation keeps two animators from writing layout
            // widths at the same time.
            valueAnimator.cancel();
        }
        // Set.add returns true only for a row not yet in expandedRows, which limits the preview
        // build to the first selection.
        if (expandedRows.add(rowIndex)) {
            CategoryBucket rowData = (CategoryBucket) xk.bog(rowIndex, rowSections);
            if (rowData != null) {
                View view = (View) xk.bog(rowIndex, rowContainers);
                if (view != null) {
                    ViewGroup linearLayout = (LinearLayout) view.findViewWithTag("mini");
                    // Lazily fills the expanded row's preview with up to ten icons, five per line.
                    if (linearLayout != null) {
                        Context context = requireContext();
                        ArrayList arrayList = xk.bom(xk.h(rowData.apps, 10), 5);
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            List list = (List) arrayList.get(i);
                            ViewGroup linearLayout2 = new LinearLayout(context);
                            int column = 0;
                            for (Object obj : list) {
                                AppInfo3 app = (AppInfo3) obj;
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // Icons are 48 dp squares with 12 dp gaps between icons and
                                // between lines.
                                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(dp(48), dp(48));
                                if (column > 0) {
                                    layoutParams.setMarginStart(dp(12));
                                }
                                linearLayout2.addView(imageView, layoutParams);
                                Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new ImageLoadCoroutine(imageView, context, app), 3);
                                column++;
                            }
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                            if (i > 0) {
                                layoutParams2.topMargin = dp(12);
                            }
                            linearLayout.addView(linearLayout2, layoutParams2);
                        }
                    }
                }
            }
        }
        // For the selected row the header fades out over 80 ms and the content fades in after it;
        // other rows hide their content at once as INVISIBLE (4), keeping its space, while their
        // headers fade back.
        Iterator it = ListIndexUtils.indices(rowViews).iterator();
        while (((IntRangeIterator) it).hasNext) {
            int index = ((IntRangeIterator) it).nextInt();
            View header = (View) rowHeaders.get(index);
            View content = (View) rowContainers.get(index);
            header.animate().cancel();
            content.animate().cancel();
            if (index == rowIndex) {
                content.setVisibility(0);
                if (!animate || lowPowerMode) {
                    header.setAlpha(0.0f);
                    content.setAlpha(1.0f);
                } else {
                    header.animate().alpha(0.0f).setStartDelay(0L).setDuration(80L).start();
                    content.animate().alpha(1.0f).setStartDelay(80L).setDuration(120L).start();
                }
            } else {
                content.setAlpha(0.0f);
                content.setVisibility(4);
                if (!animate || lowPowerMode) {
                    header.setAlpha(1.0f);
                } else {
                    header.animate().alpha(1.0f).setStartDelay(80L).setDuration(120L).start();
                }
            }
        }
        // Target widths: 344 dp for the selected row, 112 dp for every other row.
        IntRange indices = ListIndexUtils.indices(rowViews);
        ArrayList targetWidths = new ArrayList<>(zk.pad(indices, 10));
        Iterator it2 = indices.iterator();
        while (((IntRangeIterator) it2).hasNext) {
            targetWidths.add(Integer.valueOf(dp(((IntRangeIterator) it2).nextInt() == rowIndex ? 344 : 112)));
        }
        // Without animation the widths are applied directly and no animator is stored.
        if (!animate || lowPowerMode) {
            int i6 = 0;
            for (Object obj2 : rowViews) {
                FrameLayout frameLayout = (FrameLayout) obj2;
                ViewGroup.LayoutParams layoutParams3 = frameLayout.getLayoutParams();
                layoutParams3.width = ((Number) targetWidths.get(i6)).intValue();
                frameLayout.setLayoutParams(layoutParams3);
                i6++;
            }
            return;
        }
        ArrayList rows = rowViews;
        // Start widths come from the current layout params, so a cancelled animation resumes from
        // wherever it stopped.
        ArrayList startWidths = new ArrayList<>(zk.pad(rows, 10));
        int count = rows.size();
        for (int i = 0; i < count; i++) {
            startWidths.add(Integer.valueOf(((FrameLayout) rows.get(i)).getLayoutParams().width));
        }
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f);
        duration.setDuration(200L);
        duration.setInterpolator(decelerateInterpolator);
        // AnimatorUpdater receives the start and target widths and is driven from 0 to 1 over 200
        // ms.
        duration.addUpdateListener(new AnimatorUpdater(this, startWidths, targetWidths, 0));
        duration.start();
        rowAnimator = duration;
    }

    /**
     * Builds a smaller app tile: the background is the theme surface moved 8 percent toward the
     * text color, with a full-size image and a bottom label. ThumbnailBinder receives both views,
     * the index and the item. Focus scaling is added only when enableScale is true.
     */
    public final FrameLayout buildAppTile(AppInfo3 item, int index, float scale, boolean enableScale) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        root.setFocusable(true);
        root.setClickable(true);
        root.setContentDescription(item.label);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp(12));
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        gradientDrawable.setColor(blendColor(tsTheme.surface, tsTheme.text));
        root.setBackground(gradientDrawable);
        ImageView imageView = new ImageView(context);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        TextView textView = new TextView(context);
        textView.setText(item.label);
        textView.setTextSize(12.0f);
        textView.setTextColor(getTextColor());
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(17);
        textView.setPadding(dp(6), 0, dp(6), dp(4));
        root.addView(textView, new FrameLayout.LayoutParams(-1, -2, 80));
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new ThumbnailBinder(imageView, this, index, textView, context, item), 3);
        root.setOnClickListener(new ClickDispatcher2(item, 4));
        if (!enableScale) {
            return root;
        }
        FocusScaler.applyWithDefaults(root, 12.0f, 0, scale, false, false, 116);
        return root;
    }

    /**
     * Needs rootLayout from lan; a null root throws.
     */
    public final void addToRoot(View view, int leftDp, int topDp, int widthDp, int heightDp) {
        KeyDispatchFrameLayout frameLayout = rootLayout;
        if (frameLayout == null) {
            PS.loo("root");
            throw null;
        }
        addToLayout(frameLayout, view, leftDp, topDp, widthDp, heightDp);
    }

    public final void addToLayout(FrameLayout frameLayout, View view, int i, int i2, int i3, int i4) {
        frameLayout.addView(view, buildLayoutParams(i, i2, i3, i4));
    }

    /**
     * Reads "mode" from the arguments bundle IIl. A missing bundle or key becomes an empty string,
     * which valueOf rejects, and any such failure falls back to KIDS.
     */
    public final DesktopScreenId getMode() {
        Object result;
        try {
            BaseBundle arguments = IIl;
            String string;
            if (arguments == null || (string = arguments.getString("mode")) == null) {
                string = "";
            }
            result = DesktopScreenId.valueOf(string);
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        DesktopScreenId fallback = DesktopScreenId.KIDS;
        return (DesktopScreenId) (result instanceof FailureResult3 ? fallback : result);
    }

    /**
     * Theme surface at alpha 179 of 255, about 70 percent; buildChip compares against this exact
     * value to choose the glass background.
     */
    public final int getOverlayColor() {
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        return withAlpha(tsTheme.surface, 179);
    }

    /** Dark text on light accents, white otherwise (relative luminance above 0.4). */
    public final int getTextColorOnBackground() {
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        // The weights 0.2126, 0.7152 and 0.0722 give relative luminance. Example: a pure green
        // accent scores 0.7152 and gets the dark color; a pure blue one scores 0.0722 and gets
        // white.
        int accent = tsTheme.accent;
        double red = toLinearChannel(Color.red(accent)) * 0.2126;
        double redGreen = toLinearChannel(Color.green(accent)) * 0.7152 + red;
        if (toLinearChannel(Color.blue(accent)) * 0.0722 + redGreen > 0.4) {
            return -16053489;
        }
        return -1;
    }

    public final int getTextColor() {
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        return tsTheme.text;
    }

    /**
     * Text color at alpha 184 of 255, about 72 percent.
     */
    public final int getSecondaryTextColor() {
        TsTheme tsTheme = theme;
        if (tsTheme == null) {
            PS.loo("theme");
            throw null;
        }
        return withAlpha(tsTheme.text, 184);
    }

    /**
     * Copies the style with the overlay color and 47 through GlassStyle.copy. With the
     * "liquid_glass" setting on it returns an ElevationShadowDrawable scaled by screen density;
     * otherwise a plain rounded rectangle filled with the copied style's tint.
     */
    public final Drawable buildBackground(final float cornerRadius, final GlassStyle style) {
        Context ctx = requireContext();
        GlassStyle resolvedStyle = GlassStyle.copy(style, 0, 0, getOverlayColor(), 47);
        Object defaultValue = HomeSettings.SETTING_DEFAULTS;

        if (HomeSettings.getBooleanSetting(ctx, "liquid_glass")) {
            return new ElevationShadowDrawable(ctx.getResources().getDisplayMetrics().density, cornerRadius, resolvedStyle);
        }
        GradientDrawable gradientDrawable = StringFormatter.roundedRect(cornerRadius);
        gradientDrawable.setColor(resolvedStyle.tint);
        return gradientDrawable;
    }

    /**
     * Sizes below zero pass through unchanged, so -1 and -2 keep their MATCH_PARENT and
     * WRAP_CONTENT meaning; margins are always converted. Example: (48, 27, -2, 56) gives a
     * wrap-content width and 56 dp height at 48, 27 dp.
     */
    public final FrameLayout.LayoutParams buildLayoutParams(int xDp, int yDp, int widthDp, int heightDp) {
        int width = widthDp >= 0 ? dp(widthDp) : widthDp;
        int height = heightDp >= 0 ? dp(heightDp) : heightDp;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = dp(xDp);
        layoutParams.topMargin = dp(yDp);
        return layoutParams;
    }

    /**
     * Builds a pill chip in the cached medium font. When backgroundColor equals getOverlayColor()
     * the glass background is used and borderColor is ignored; any other color gets a 20 dp
     * rounded fill with an optional 1 dp border.
     */
    public final TextView buildChip(String label, int backgroundColor, int textColor, Integer borderColor, final Mapper onClick) {
        Drawable background;
        TextView textView = new TextView(requireContext());
        textView.setText(label);
        textView.setTextSize(14.0f);
        Context context = requireContext();
        Typeface defaultTypeface = FontCache.mediumTypeface;
        if (defaultTypeface == null) {
            Object loaded;
            try {
                loaded = Qk0.l(context.getApplicationContext(), tss.t.tslauncher.tv.R.font.be_vietnam_pro_medium);
            } catch (Throwable e) {
                loaded = new FailureResult3(e);
            }
            Typeface typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
            defaultTypeface = typeface == null ? Typeface.DEFAULT : typeface;
            FontCache.mediumTypeface = defaultTypeface;
        }

        textView.setTypeface(defaultTypeface);
        textView.setGravity(17);
        textView.setTextColor(textColor);
        textView.setPadding(dp(20), 0, dp(20), 0);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (backgroundColor == getOverlayColor()) {
            background = buildBackground(dp(20), GlassStyle.BUTTON);
        } else {
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(dp(20));
            gradientDrawable2.setColor(backgroundColor);
            if (borderColor != null) {
                int border = borderColor.intValue();
                gradientDrawable2.setStroke(dp(1), border);
            }
            background = gradientDrawable2;
        }
        textView.setBackground(background);
        textView.setOnClickListener(new FunctionClickListener(2, onClick));
        FocusScaler.applyWithDefaults(textView, 20.0f, 0, 1.05f, false, false, 100);
        return textView;
    }

    /**
     * Clears every pending callback and message on mainHandler, including refreshRunnable, stops
     * the row width animation.
     */
    @Override
    public final void lap() {
        mainHandler.removeCallbacksAndMessages(null);
        ValueAnimator valueAnimator = rowAnimator;
        if (valueAnimator != null) valueAnimator.cancel();
    }

    /**
     * Registers a FragmentCallback with PackageChangeNotifier after the superclass call.
     */
    @Override
    public final void lin(Bundle bundle) {
        super.lin(bundle);
        PackageChangeNotifier.observe(this, new FragmentCallback(this, 1));
    }

    /**
     * Starts an account refresh; refreshAccount does nothing while no context is
     * available.
     */
    @Override
    public final void pal() {
        refreshAccount();
    }
}
