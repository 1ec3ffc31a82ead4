/*
 * Builds, entirely in code, a TV screen that lists installed apps, narrows them by an AppFilter
 * and orders them by a SortMode, and opens a detail panel of per-app actions. onResume reads the
 * parental lock state and starts a loader job; refreshAppList then copies the matching entries of
 * allApps into visibleApps, sorts them, notifies the shared AppAdapter and updates the summary and
 * empty text. Chip clicks go to DeferredAction tasks that carry the chosen filter or sort mode,
 * and refreshChipStyles redraws every chip from filterType and sortOrder. The detailPanel
 * DetailPanel keeps the open overlay, its anchor and its package name, and dispatchKeyEvent and
 * restoreSelection read these to decide where Back and focus go. Icons come from a
 * RailContext with a two-thread pool and a heap-sized cache, and onDestroy tears all of it
 * down.
 */
package tss.t.tslauncher.ui.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Job;
import core.MathUtil;
import app.core.ArrayUtils;
import app.core.CollectionUtils;
import app.core.Coroutines;
import app.core.EmptyListHolder;
import app.core.FontLoader;
import app.core.ListIndexUtils;
import app.core.ListUtils;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ReduceOp;
import app.core.SortComparator;
import app.core.FocusRecyclerView;
import app.core.DeferredAction;
import app.core.AppAdapter;
import app.core.ChipBackgrounds;
import app.core.ParentalStore;
import app.core.AppFilter;
import app.core.ElevationShadowDrawable;
import app.core.ThemeProvider;
import app.core.SortMode;
import app.core.FocusDispatcher;
import app.core.GlassStyle;
import app.core.ComparatorFactory;
import app.core.SortComparator2;
import app.core.AppManagerLoader;
import app.core.ConnectivityReceiver;
import app.core.AppUtils5;
import app.core.AppHelpers2;
import app.core.ViewHolder;
import app.core.FailureResult3;
import app.core.BaseActivity;
import app.core.StringFormatter;
import app.core.Task3;
import app.core.LauncherHelper;
import app.core.AppLocaleManager;
import app.core.FontCache;
import app.core.DetailPanel;
import app.core.StyleBinding;
import app.core.FocusHandler;
import app.core.TsTheme;
import app.core.SwitchSupplier;
import app.core.SupplierEntry;
import app.core.UiHelper;
import app.core.HomeSettings;
import app.core.ActionDispatcher3;
import app.core.TaskRunnable3;
import app.core.ParentalControls;
import app.core.ClickDispatcher3;
import java.util.Iterator;
import kotlin.NoWhenBranchMatchedException;
import app.core.ImageSizeCache;
import app.core.AppManagerFocusTask;
import app.core.ParentalLockOverlay;
import app.core.RailContext;
import app.core.AppManagerAction;
import app.core.yt0;
import app.core.ClickListener2;
import app.core.FocusSheen;
import app.core.AppEntry9;

import tss.t.tslauncher.tv.R;

/* ======================================================================
 * AppManagerActivity — full-screen app manager for Android TV.
 *
 *   - Filter/sort chips, a scrollable app list (AppAdapter) and a detail
 *     panel for one app, all built in code.
 *   - The Menu key opens the detail panel for the focused list item.
 *   - Icons are loaded on a small thread pool with an in-memory cache.
 *   - Package add/remove/change/replace broadcasts are received while
 *     the activity is started.
 * ====================================================================== */
public final class AppManagerActivity extends BaseActivity {

    /* ────────────── state ────────────── */

    public FrameLayout rootLayout;
    /**
     * Column holding the title, summary, chip row and list; detailPanel is given it together with
     * rootLayout so the panel can attach over the content.
     */
    public LinearLayout contentLayout;
    /**
     * Null until onCreate builds it, which is why updateSummary returns early instead of failing.
     */
    public TextView summaryText;
    public FocusRecyclerView appList;
    public TextView emptyView;

    /**
     * Action panel for one app; a non-null overlay means the panel is open, and dispatchKeyEvent
     * checks exactly that.
     */
    public DetailPanel detailPanel;
    public StyleBinding snackbar;
    public TsTheme theme;

    /**
     * Holds the package manager, the icon cache, the icon executor and a main-thread handler;
     * showAppActions loads icons through it and onDestroy releases its parts.
     */
    public RailContext iconLoader;

    /**
     * Full loaded set before filtering. It starts as the QA.lo placeholder, so a refresh before
     * any load produces an empty list.
     */
    public List allApps = EmptyListHolder.INSTANCE;
    /**
     * Filtered and sorted subset that the adapter and every focus index in this class refer to;
     * refreshAppList rebuilds it in place and never replaces it.
     */
    public final ArrayList<AppEntry9> visibleApps = new ArrayList<>();
    /**
     * Package names marked as favorites; showAppActions casts it to Set to choose between the add
     * and remove labels.
     */
    public Object favorites = Collections.emptySet();

    /**
     * False until the first load completes; it switches the summary to the loading text and keeps
     * the empty text hidden during loading.
     */
    public boolean loaded;
    /**
     * Together with pinSupported, decides whether requirePinThen asks for a PIN before running an
     * action.
     */
    public boolean pinUnlocked;
    public boolean pinSupported;

    /**
     * Startup filter is USER, so system apps stay hidden until another chip is picked.
     */
    public AppFilter filterType = AppFilter.USER;
    public SortMode sortOrder = SortMode.NAME;

    /**
     * Latest loader job; reloadApps passes the previous one to I(null) before it starts a
     * replacement.
     */
    public Job loadJob;
    public final HashMap itemCache = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runnable that is dropped from mainHandler in onStop so it cannot run after the screen stops.
     */
    public final TaskRunnable3 pendingRefresh = new TaskRunnable3(1, this);

    /**
     * Package change receiver; it is registered only between onStart and onStop, and
     * receiverRegistered tracks whether it is actually registered.
     */
    public final ConnectivityReceiver packageReceiver =
            new ConnectivityReceiver(0, this);
    public boolean receiverRegistered;

    /**
     * Indexed like AppFilter.getEntries(), because onCreate adds one chip per entry in that order;
     * get(filterType.ordinal()) depends on that.
     */
    public final ArrayList<TextView> filterButtons = new ArrayList<>(3);
    /**
     * Indexed like SortMode.getEntries(), for the same reason as filterButtons.
     */
    public final ArrayList<TextView> sortButtons = new ArrayList<>(3);

    public final AppAdapter appAdapter = new AppAdapter(this);

    public static final int defaultIndex = 0;
    /** A constant marker that the sort comparator reads; 0. */
    public static final int sortMode = 0;

    /* ────────────── chip styling ────────────── */

    public static final void styleChip(AppManagerActivity activity, TextView view, boolean z) {
        ChipBackgrounds tag = null;
        Object obj = view.getTag();
        if (obj instanceof ChipBackgrounds) {
            tag = (ChipBackgrounds) obj;
        }
        if (tag != null) {
            // Focus takes priority over selection: a focused chip always gets the focused
            // background, even when it is the selected filter or sort.
            view.setBackground(view.isFocused() ? tag.focused : z ? tag.selected : tag.normal);
            int color;
            // The text colour follows the same order: a fixed colour while focused, then full
            // theme text for the selected chip, then theme text at alpha 176 for the others.
            if (view.isFocused()) {
                color = -16052192;
            } else {
                TsTheme theme = activity.theme;
                // An unset theme ends in AppHelpers2.throwUninitialized and then throw null, so
                // this method must not run before onCreate has assigned theme.
                if (theme == null) {
                    AppHelpers2.throwUninitialized("theme");
                    throw null;
                }
                color = z ? theme.text : UiHelper.withAlpha(theme.text, 176);
            }
            view.setTextColor(color);
            Typeface typeface;
            // Selected or focused chips use the semibold face and the rest use the regular face,
            // so the weight changes as focus moves.
            if (z || view.isFocused()) {
                // Each face is loaded once and stored in the static FontCache field, so every
                // later chip and screen reuses it.
                typeface = FontCache.semibold;
                if (typeface == null) {
                    Object result;
                    // A thrown error is caught and turned into an Xk0, so a missing or broken font
                    // resource never breaks styling.
                    try {
                        result = FontLoader.getFont(activity.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                    } catch (Throwable th) {
                        result = new FailureResult3(th);
                    }
                    // Both an Xk0 failure and a null result fall back to Typeface.DEFAULT, and
                    // that fallback is cached too, so a failing load is not retried.
                    typeface = (Typeface) (result instanceof FailureResult3 ? null : result);
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                    }
                    FontCache.semibold = typeface;
                }
            } else {
                typeface = FontCache.regular;
                if (typeface == null) {
                    Object result;
                    try {
                        result = FontLoader.getFont(activity.getApplicationContext(), R.font.be_vietnam_pro_regular);
                    } catch (Throwable th) {
                        result = new FailureResult3(th);
                    }
                    typeface = (Typeface) (result instanceof FailureResult3 ? null : result);
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                    }
                    FontCache.regular = typeface;
                }
            }
            view.setTypeface(typeface);
        }
    }

    /* ────────────── locale ────────────── */

    @Override
    public final void attachBaseContext(Context context) {
        // The activity context is passed through AppLocaleManager.applyDensityOverride before it
        // reaches the framework, so resources and dp sizes in this activity use the adjusted
        // context.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(context));
    }

    /* ────────────── chip refresh ────────────── */

    public final void refreshChipStyles() {
        int index2;
        int index3 = 0;
        // A chip's position in filterButtons is matched against the AppFilter entry at that same
        // position; exactly one chip (the current filterType) is styled as selected.
        for (Object obj : filterButtons) {
            int i2 = index3 + 1;
            // Guards against the running index overflowing to a negative value; in practice the
            // loop never gets anywhere near that.
            if (index3 < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            styleChip(this, (TextView) obj, ((List) AppFilter.getEntries()).get(index3) == filterType);
            index3 = i2;
        }
        int index4 = 0;
        // Same walk for the sort chips, comparing each with the SortMode entry at its index
        // against sortOrder.
        for (Object obj2 : sortButtons) {
            index2 = index4 + 1;
            if (index4 < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            styleChip(this, (TextView) obj2,
                    ((List) SortMode.getEntries()).get(index4) == sortOrder);
            index4 = index2;
        }
    }

    /* ────────────── summary text ────────────── */

    public final void updateSummary() {
        TextView textView = this.summaryText;
        if (textView == null) {
            return;
        }
        long sumSize = 0L;
        // Before the first load the summary shows only the loading string, and no size is summed.
        String text = !loaded ? getString(R.string.manager_loading) : null;
        if (loaded) {
            ArrayList<AppEntry9> visible = visibleApps;
            int n = visible.size();
            // The total counts visible apps only, so changing the filter also changes the size.
            // For example, three visible apps of 10, 20 and 5 MB add up to 35 MB.
            for (int i = 0; i < n; i++) {
                sumSize += ((AppEntry9) visible.get(i)).sizeBytes;
            }

            // manager_join combines the pluralized count, with the count passed both to choose the
            // plural and as its argument, and the short formatted total from
            // Formatter.formatShortFileSize.
            text = getString(R.string.manager_join,
                    getResources().getQuantityString(
                            R.plurals.manager_app_count,
                            visibleApps.size(),
                            new Object[]{visibleApps.size()}),
                    Formatter.formatShortFileSize(this, sumSize));
        }
        textView.setText(text);
    }

    /* ────────────── load apps ────────────── */

    public final void reloadApps() {
        // onResume calls this on every resume, so returning to the screen always reloads the list.
        Job job = this.loadJob;

        if (job != null) {
            job.cancel(null);
        }

        Context applicationContext = getApplicationContext();
        // The loader gets the application context rather than the activity, and only the latest
        // job is kept in loadJob.
        this.loadJob = Coroutines.launch(Coroutines.lifecycleScope(this), null, 0,
                new AppManagerLoader(this, applicationContext, null), 3);
    }

    /* ────────────── open system app settings ────────────── */

    public final void openAppSettings(String packageName) {
        // Two intents are handed over in order: the details page for this package first, then the
        // general app list settings. The failure string goes along for when they cannot be
        // started.
        LauncherHelper.launchFirstAvailable(this, ArrayUtils.listOf(new Intent[]{
                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:".concat(packageName))),
                new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
        }), getString(R.string.manager_info_failed));
    }

    /* ────────────── per-app detail panel ────────────── */

    public final void showAppActions(AppEntry9 entry, View view, int i) {
        Drawable icon;

        RailContext loader = this.iconLoader;

        // The icon loader is created in onCreate; calling this before then ends in
        // AppHelpers2.throwUninitialized and throw null.
        if (loader == null) {
            AppHelpers2.throwUninitialized("art");
            throw null;
        }

        Drawable rawDrawable = loader.loadAppIcon(entry);

        boolean isSystem = entry.system;
        String packageName = entry.packageName;
        boolean isEnabled = entry.enabled;
        boolean hasHomeIcon = entry.onHome;

        // Use a fresh drawable instance so the panel does not share state with the list
        if (rawDrawable != null) {
            // Drawables without a constant state, or whose newDrawable returns null, are used as
            // they are.
            Drawable.ConstantState constantState = rawDrawable.getConstantState();
            if (constantState != null) {
                Drawable newDrawable = constantState.newDrawable(getResources());
                if (newDrawable != null) {
                    rawDrawable = newDrawable;
                }
            }
            icon = rawDrawable;
        } else {
            icon = rawDrawable;
        }

        DetailPanel panel = this.detailPanel;

        if (panel == null) {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }

        ArrayList<SupplierEntry> actions = new ArrayList<>();

        // An updated system app can have its updates uninstalled, so it gets an uninstall-updates
        // action instead of the disabled notice.
        boolean isUpdate = entry.updatedSystemApp;

        // Open appears only for apps that are both enabled and shown on home. Example: an enabled
        // user app on home that is not a favorite gets open, info, uninstall and add-favorite,
        // four actions in all.
        if (hasHomeIcon && isEnabled) {
            actions.add(new SupplierEntry(
                    StringFormatter.concat("\u25B6   ", getString(R.string.manager_action_open)),
                    true, new AppManagerAction(this, entry, 3)));
        }

        actions.add(new SupplierEntry(
                StringFormatter.concat("\u24D8   ", getString(R.string.manager_action_info)),
                true, new AppManagerAction(this, entry, 4)));

        // A preinstalled system app without updates gets a non-clickable notice instead of an
        // uninstall action; the notice is drawn in the disabled style below.
        if (isSystem && !isUpdate) {
            actions.add(new SupplierEntry(
                    getString(R.string.manager_action_cannot_uninstall),
                    false, new SwitchSupplier(2)));
        } else if (!packageName.equals(getPackageName())) {
            actions.add(new SupplierEntry(
                    StringFormatter.concat("\u2715   ",
                            getString(isUpdate
                                    ? R.string.manager_action_uninstall_updates
                                    : R.string.manager_action_uninstall)),
                    true, new AppManagerAction(this, entry, 5)));
        }

        // Favorites apply only to apps with a home icon, and the label is built from the
        // home_your_apps string.
        if (hasHomeIcon && !packageName.equals(getPackageName())) {
            String home = getString(R.string.home_your_apps);
            String favLabel;

            if (((Set) favorites).contains(packageName)) {
                favLabel = StringFormatter.concat("\u2606   ",
                        getString(R.string.manager_action_remove_fav, home));
            } else {
                favLabel = StringFormatter.concat("\u2605   ",
                        getString(R.string.manager_action_add_fav, home));
            }

            actions.add(new SupplierEntry(favLabel, true, new AppManagerAction(this, entry, 0)));
        }

        ArrayList<View> buttons = (ArrayList) panel.buttons;
        TsTheme tsTheme = (TsTheme) panel.theme;
        Context context = (Context) panel.context;
        String appName = entry.label;
        FrameLayout existingFrame = (FrameLayout) panel.overlay;
        // When the panel is already open, as on reopening for the same app, its original anchor is
        // kept instead of the view passed in, so closing returns focus to where it first opened.
        View anchorView = existingFrame != null ? (View) panel.anchor : view;
        // Recorded before dismiss(), so the check below still knows whether a panel was open
        // before this call.
        int animate = existingFrame != null ? 1 : 0;

        panel.dismiss();

        panel.anchor = anchorView;
        panel.packageName = packageName;

        ((ViewGroup) panel.content).setDescendantFocusability(393216);

        // Full-screen clickable scrim behind the card, so clicks around the card do not reach the
        // list underneath.
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(-1728053248);
        layout.setClickable(true);

        LinearLayout layout1 = new LinearLayout(context);
        layout1.setOrientation(1);
        layout1.setPadding(UiHelper.dpToPxRounded(context, 26), UiHelper.dpToPxRounded(context, 22),
                UiHelper.dpToPxRounded(context, 26), UiHelper.dpToPxRounded(context, 22));
        layout1.setClipChildren(false);
        layout1.setClipToPadding(false);

        // Card background is a copy of the CARD glass style using the theme surface colour at
        // alpha 230.
        GlassStyle iw = GlassStyle.CARD;
        int surfaceColor = tsTheme.surface;
        int textColor = tsTheme.text;
        AppUtils5.applyGlassBackground(layout1, 26.0f,
                GlassStyle.copy(iw, UiHelper.withAlpha(surfaceColor, 230), 0, tsTheme.surface, 46), 16.0f);

        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(0);
        layout2.setGravity(16);

        FrameLayout layout3 = new FrameLayout(context);
        int iconFill = UiHelper.withAlpha(-1, 20);
        layout3.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(context, 12.0f), iconFill, 0, 0));
        layout3.setClipToOutline(true);

        if (icon != null) {
            ImageView view2 = new ImageView(context);
            view2.setImageDrawable(icon);

            // Wide artwork (banners) fills the frame; square icons are padded
            if (((double) icon.getIntrinsicWidth()) > ((double) icon.getIntrinsicHeight()) * 1.3d) {
                view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                view2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int iconPadding = UiHelper.dpToPxRounded(context, 10);
                view2.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }

            layout3.addView(view2, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // With no icon, the tile shows text made from the label through yt0, upper-cased with
            // Locale.ROOT so the result does not depend on the device locale.
            TextView view2 = new TextView(context);
            view2.setText(yt0.g(1, yt0.h(appName).toString())
                    .toUpperCase(Locale.ROOT));
            view2.setGravity(17);
            view2.setTextSize(26.0f);
            Typeface initialFont = FontCache.semibold;
            // Same lazy, cached semibold load as in styleChip, with the same fallback to
            // Typeface.DEFAULT.
            if (initialFont == null) {
                Object result;
                try {
                    result = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                } catch (Throwable th) {
                    result = new FailureResult3(th);
                }
                initialFont = (Typeface) (result instanceof FailureResult3 ? null : result);
                if (initialFont == null) {
                    initialFont = Typeface.DEFAULT;
                }
                FontCache.semibold = initialFont;
            }
            view2.setTypeface(initialFont);
            view2.setTextColor(textColor);
            layout3.addView(view2, new FrameLayout.LayoutParams(-1, -1));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UiHelper.dpToPxRounded(context, 128), UiHelper.dpToPxRounded(context, 72));
        params.setMarginEnd(UiHelper.dpToPxRounded(context, 18));
        layout2.addView(layout3, params);

        LinearLayout layout4 = new LinearLayout(context);
        layout4.setOrientation(1);

        TextView view2 = new TextView(context);
        view2.setText(appName);
        view2.setTextSize(22.0f);
        Typeface titleFont = FontCache.semibold;
        if (titleFont == null) {
            Object result;
            try {
                result = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable th) {
                result = new FailureResult3(th);
            }
            titleFont = (Typeface) (result instanceof FailureResult3 ? null : result);
            if (titleFont == null) {
                titleFont = Typeface.DEFAULT;
            }
            FontCache.semibold = titleFont;
        }
        view2.setTypeface(titleFont);
        view2.setTextColor(textColor);
        view2.setMaxLines(1);
        view2.setEllipsize(TextUtils.TruncateAt.END);
        layout4.addView(view2);

        TextView view3 = new TextView(context);
        view3.setText(packageName);
        view3.setTextSize(13.0f);
        view3.setTextColor(UiHelper.withAlpha(textColor, 166));
        view3.setMaxLines(1);
        // Package names are cut in the middle, keeping both the start and the end visible.
        view3.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        layout4.addView(view3);

        LinearLayout layout5 = new LinearLayout(context);
        layout5.setOrientation(0);
        layout5.setPadding(0, UiHelper.dpToPxRounded(context, 6), 0, 0);

        // Badges appear only for unusual states, and their row is added below only when at least
        // one badge was created.
        if (isSystem) {
            DetailPanel.addBadge(layout5, panel, R.string.manager_badge_system, -7092739);
        }

        if (!isEnabled) {
            DetailPanel.addBadge(layout5, panel, R.string.manager_badge_disabled, -219739);
        }

        if (!hasHomeIcon) {
            DetailPanel.addBadge(layout5, panel, R.string.manager_badge_no_icon, -208051);
        }

        if (layout5.getChildCount() > 0) {
            layout4.addView(layout5);
        }

        layout2.addView(layout4, new LinearLayout.LayoutParams(0, -2, 1.0f));
        layout1.addView(layout2, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout layout6 = new LinearLayout(context);
        layout6.setOrientation(0);
        layout6.setClipChildren(false);
        layout6.setClipToPadding(false);

        LinearLayout layout7 = new LinearLayout(context);
        layout7.setOrientation(1);

        String versionName = entry.versionName;
        // A null versionName is replaced by the unknown string, while the version code is always
        // shown.
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_version,
                context.getString(R.string.manager_version_code,
                        versionName != null ? versionName : context.getString(R.string.manager_unknown),
                        entry.versionCode));

        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_size, entry.sizeText);
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_installed, entry.installedText);
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_updated, entry.updatedText);
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_type,
                context.getString(isSystem
                        ? R.string.manager_type_system
                        : R.string.manager_type_user));
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_status,
                context.getString(isEnabled
                        ? R.string.manager_status_enabled
                        : R.string.manager_status_disabled));
        DetailPanel.addDetailRow(panel, layout7, R.string.manager_detail_home,
                context.getString(hasHomeIcon
                        ? R.string.manager_home_shown
                        : R.string.manager_home_hidden));

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        params2.setMarginEnd(UiHelper.dpToPxRounded(context, 24));
        layout6.addView(layout7, params2);

        LinearLayout layout8 = new LinearLayout(context);
        layout8.setOrientation(1);
        layout8.setClipChildren(false);
        layout8.setClipToPadding(false);

        // buttons is the panel's own list and is refilled on every open, so it holds only the
        // enabled buttons of the current app.
        buttons.clear();

        int size = actions.size();

        for (int actionIndex = 0; actionIndex < size; actionIndex++) {
            SupplierEntry action = actions.get(actionIndex);
            TextView btn = new TextView(context);
            btn.setText(action.name);
            btn.setTextSize(16.0f);

            btn.setMaxLines(2);
            btn.setEllipsize(TextUtils.TruncateAt.END);
            btn.setPadding(
                    UiHelper.dpToPxRounded(context, 18), UiHelper.dpToPxRounded(context, 11),
                    UiHelper.dpToPxRounded(context, 18), UiHelper.dpToPxRounded(context, 11));

            // Only enabled entries become focusable, clickable and part of buttons; disabled
            // entries are plain text, so D-pad focus skips them.
            if (action.enabled) {
                float radius = UiHelper.dpToPx(context, 14.0f);

                GlassStyle glassStyle = GlassStyle.copy(GlassStyle.CONTROL,
                        0, 0, UiHelper.withAlpha(-1, 31), 47);

                Object settingDefaults = HomeSettings.SETTING_DEFAULTS;

                Drawable bg;
                // With the liquid_glass home setting on, the background is an
                // ElevationShadowDrawable; otherwise it is a plain rounded rectangle filled with
                // the style's fill colour.
                if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
                    bg = new ElevationShadowDrawable(
                            context.getResources().getDisplayMetrics().density, radius, glassStyle);
                } else {
                    GradientDrawable rounded = StringFormatter.roundedDrawable(radius);
                    bg = rounded;
                    rounded.setColor(glassStyle.fillColor);
                }

                GradientDrawable focused = UiHelper.roundedBackground(
                        UiHelper.dpToPx(context, 14.0f), -218103809, 0, 0);

                // The generated id is needed for the next-focus links set after this loop.
                btn.setId(View.generateViewId());
                btn.setFocusable(true);
                btn.setClickable(true);
                btn.setBackground(bg);
                btn.setTextColor(textColor);

                final TextView finalBtn = btn;
                final SupplierEntry finalAction = action;
                final DetailPanel finalPanel = panel;
                final Drawable finalBg = bg;
                final GradientDrawable finalFocused = focused;

                // The focus listener receives both the focused and the normal background so it can
                // swap between them.
                finalBtn.setOnFocusChangeListener(
                        new FocusHandler(finalFocused, finalBg, finalBtn, finalPanel, 0));

                // A click runs the SupplierEntry's action through ClickDispatcher3.
                finalBtn.setOnClickListener(new ClickDispatcher3(4, finalAction));

                FocusSheen.applyWithDefaults(
                        finalBtn, 14.0f, 0, 1.04f, false, false, 20);

                buttons.add(finalBtn);
            } else {
                int tint = UiHelper.withAlpha(-1, 10);
                btn.setBackground(UiHelper.roundedBackground(
                        UiHelper.dpToPx(context, 14.0f), tint, 0, 0));
                btn.setTextColor(UiHelper.withAlpha(textColor, 112));
                btn.setTextSize(14.0f);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = UiHelper.dpToPxRounded(context, 8);
            layout8.addView(btn, lp);
        }

        // Keep D-pad focus inside the action column
        int focusCount = buttons.size();
        // Left and right point back to the button itself. Up from the first and down from the last
        // also stay put, since ListIndexUtils.lastIndex(buttons) must be the last index for get(nextPos) to stay in
        // range.
        int focusIndex = 0;

        int focusPos = 0;
        while (focusPos < focusCount) {
            Object obj = buttons.get(focusPos);
            int nextPos = focusIndex + 1;
            if (focusIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            View view4 = (View) obj;
            int id = view4.getId();
            view4.setNextFocusLeftId(id);
            view4.setNextFocusRightId(id);
            view4.setNextFocusUpId(focusIndex == 0
                    ? view4.getId() : ((View) buttons.get(focusIndex - 1)).getId());
            view4.setNextFocusDownId(focusIndex == ListIndexUtils.lastIndex(buttons)
                    ? view4.getId() : ((View) buttons.get(nextPos)).getId());
            focusIndex = nextPos;

            focusPos = focusIndex;
        }

        layout6.addView(layout8, new LinearLayout.LayoutParams(UiHelper.dpToPxRounded(context, 300), -2));

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, -2);
        params4.topMargin = UiHelper.dpToPxRounded(context, 16);
        layout1.addView(layout6, params4);

        // The card is at most 780dp wide but always leaves 96dp of screen width, so on narrow
        // screens the second value sets the width.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int min = Math.min(UiHelper.dpToPxRounded(context, 780),
                widthPixels - UiHelper.dpToPxRounded(context, 96));

        // Centered card inside the scrim; the scrim is added to the panel root, and setting
        // overlay is what marks the panel as open.
        layout.addView(layout1, new FrameLayout.LayoutParams(min, -2, 17));
        ((FrameLayout) panel.root).addView(layout, new FrameLayout.LayoutParams(-1, -1));
        panel.overlay = layout;

        // Animate only when the panel was not already open
        if (animate == 0) {
            layout1.setAlpha(0.0f);
            layout1.setScaleX(0.95f);
            layout1.setScaleY(0.95f);
            layout1.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                    .setDuration(170L).setInterpolator(UiHelper.STANDARD_EASING).start();
        }

        // An empty button list gives -1 here, and the upper bound is then raised to 0 so it never
        // falls below the lower bound.
        int lastIndex = buttons.size() - 1;

        // The requested index is passed to Bu0.Il with 0 and the last index, then looked up with
        // xk.bog. A null result, as when no action is enabled, leaves focus unchanged.
        View view7 = (View) ListUtils.getOrNull(MathUtil.coerceIn(i, 0,
                lastIndex < 0 ? 0 : lastIndex), buttons);

        if (view7 != null) {
            view7.requestFocus();
        }
    }

    /* ────────────── refresh list ────────────── */

    public final void refreshAppList(boolean z) {
        FocusRecyclerView list = this.appList;

        if (list == null) {
            AppHelpers2.throwUninitialized("list");
            throw null;
        }

        // The focused index is read before visibleApps is cleared, and the package at that index
        // is saved so it can be found again after filtering and sorting.
        View currentFocus = getCurrentFocus();
        int focusedIndex = -1;

        if (currentFocus != null) {
            View findContainingItemView = list.loo(currentFocus);
            if (findContainingItemView != null) {
                focusedIndex = list.getChildAdapterPosition(findContainingItemView);
            } else {
                focusedIndex = -1;
            }
        }

        ArrayList<AppEntry9> visible = visibleApps;
        AppEntry9 entry = (AppEntry9) ListUtils.getOrNull(focusedIndex, visible);

        String focusedPackage = entry != null ? entry.packageName : null;
        visible.clear();

        for (Object obj : allApps) {
            AppEntry9 entry2 = (AppEntry9) obj;

            boolean matches;

            // ALL keeps every entry, USER keeps non-system entries and SYSTEM keeps system
            // entries; any other value throws NoWhenBranchMatchedException.
            switch (this.filterType) {
                case ALL:
                    matches = true;
                    break;
                case USER:
                    matches = !entry2.system;
                    break;
                case SYSTEM:
                    matches = entry2.system;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (matches) {
                visible.add(entry2);
            }
        }

        SortMode sortOrder2 = this.sortOrder;
        // NAME, NEWEST and SIZE each sort visibleApps in place with their own comparator, and an
        // unknown mode throws NoWhenBranchMatchedException.
        switch (sortOrder2) {
            case NAME:
                Collections.sort(visible,
                        new SortComparator(0, new ReduceOp(0)));
                break;
            case NEWEST:
                Collections.sort(visible,
                        new SortComparator2(0, new ComparatorFactory(0)));
                break;
            case SIZE:
                Collections.sort(visible,
                        new ComparatorFactory(1));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The adapter is notified before the summary and empty text are updated, all from the same
        // visibleApps.
        this.appAdapter.notifyDataSetChanged();
        updateSummary();

        TextView textView = this.emptyView;

        if (textView == null) {
            AppHelpers2.throwUninitialized("empty");
            throw null;
        }

        // The empty text depends on both loaded and an empty list, so it stays hidden while the
        // first load is running.
        textView.setVisibility(
                this.loaded && visible.isEmpty() ? 0 : 8);

        // Keep focus on the same app if it is still listed, else clamp to the list end
        if (z && focusedIndex != -1) {
            Integer num = Integer.valueOf(-1);
            int size = visible.size();
            int index = 0;
            int idx = -1;

            for (int i = 0; i < size; i++) {
                if (((AppEntry9) visible.get(i)).packageName.equals(focusedPackage)) {
                    idx = index;
                    break;
                }
                index++;
            }

            if (idx >= 0) {
                num = idx;
            }

            if (num.intValue() >= 0) {
                focusedIndex = num.intValue();

            } else {
                int lastIndex = ListIndexUtils.lastIndex(visible);

                if (focusedIndex > lastIndex) {
                    focusedIndex = lastIndex;
                }

            }

            if (focusedIndex >= 0) {
                FocusRecyclerView list2 = this.appList;

                if (list2 == null) {
                    AppHelpers2.throwUninitialized("list");
                    throw null;
                }

                // Focusing is posted to the list so it runs after the adapter change has been laid
                // out.
                list2.post(new AppManagerFocusTask(this, focusedIndex, 1));

            } else {
                this.filterButtons
                        .get(this.filterType.ordinal()).requestFocus();
            }
        } else if (!z) {
            FocusRecyclerView list3 = this.appList;

            if (list3 == null) {
                AppHelpers2.throwUninitialized("list");
                throw null;
            }

            // A full reset clears the remembered position, so restoreSelection falls back to the
            // first row afterwards.
            list3.focusedPosition = -1;
            list3.scrollToPosition(0);
        }
    }

    /* ────────────── key handling ────────────── */

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();

        // Only the Menu key and the two back-style key codes are handled here; every other key
        // goes straight to the superclass.
        if (keyCode != 82) {
            switch (keyCode) {
                case 4:
                case 111:
                    // The key-down and canceled events are consumed with no effect, and the action
                    // runs only on an uncanceled key-up, so one press acts exactly once.
                    if (keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
                        return true;
                    }

                    DetailPanel panel = this.detailPanel;

                    if (panel == null) {
                        AppHelpers2.throwUninitialized("panel");
                        throw null;
                    }

                    // Back works in three stages: it closes an open panel first, then leaves the
                    // list for the current filter chip, and only then finishes the activity.
                    if ((FrameLayout) panel.overlay != null) {
                        restoreSelection();
                        return true;
                    }

                    FocusRecyclerView list = this.appList;

                    if (list == null) {
                        AppHelpers2.throwUninitialized("list");
                        throw null;
                    }

                    if (list.hasFocus()) {
                        this.filterButtons
                                .get(this.filterType.ordinal()).requestFocus();
                        return true;
                    }

                    finish();
                    return true;
            }
        }

        View currentFocus;
        int i = -1;

        // Menu key opens the detail panel for the focused app
        if (keyCode == 82 && keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            DetailPanel panelR = this.detailPanel;

            if (panelR == null) {
                AppHelpers2.throwUninitialized("panel");
                throw null;
            }

            // Menu is ignored while the panel is open and when the focused view is not inside a
            // list row, since the index then stays -1 and the lookup gives null.
            if ((FrameLayout) panelR.overlay == null) {
                FocusRecyclerView listR = this.appList;

                if (listR == null) {
                    AppHelpers2.throwUninitialized("list");
                    throw null;
                }

                currentFocus = getCurrentFocus();

                if (currentFocus != null) {
                    View findContainingItemViewR = listR.loo(currentFocus);
                    if (findContainingItemViewR != null) {
                        i = listR.getChildAdapterPosition(findContainingItemViewR);
                    }
                }

                AppEntry9 entryR = (AppEntry9) ListUtils.getOrNull(i, this.visibleApps);

                if (entryR != null) {
                    // The focused view becomes the panel anchor, and the first enabled action is
                    // focused.
                    showAppActions(entryR, getCurrentFocus(), 0);
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    /* ────────────── selection helpers ────────────── */

    public final void restoreSelection() {
        DetailPanel panel = this.detailPanel;

        if (panel == null) {
            AppHelpers2.throwUninitialized("panel");
            throw null;
        }

        // The package is captured before dismiss() is called, so the lookup below uses the app the
        // panel was opened for.
        String selectedPkg = (String) panel.packageName;
        panel.dismiss();

        ArrayList<AppEntry9> visible = this.visibleApps;
        int size = visible.size();
        int found = -1;
        int idx = 0;

        while (idx < size) {
            Object obj = visible.get(idx);
            int i = idx + 1;

            if (((AppEntry9) obj).packageName.equals(selectedPkg)) {
                found = idx;
                break;
            }

            idx = i;
        }

        // Focus goes back to the same app if it is still visible; otherwise to the list's
        // remembered row, or row 0; and if the list is empty, to the current filter chip.
        if (found >= 0) {
            focusItemAt(found);

        } else if (!visible.isEmpty()) {
            FocusRecyclerView list = this.appList;

            if (list == null) {
                AppHelpers2.throwUninitialized("list");
                throw null;
            }

            int last = list.focusedPosition;

            focusItemAt(last >= 0 ? last : 0);

        } else {
            this.filterButtons
                    .get(this.filterType.ordinal()).requestFocus();
        }
    }

    /**
     * The PIN is asked only when the lock is supported and not yet unlocked; otherwise the task
     * runs at once, on the calling thread.
     */
    public final void requirePinThen(Task3 task3) {
        if (!this.pinUnlocked && this.pinSupported) {
            // The task is wrapped in a DeferredAction that is passed to the PIN overlay, so it
            // runs only through that overlay's callback.
            ParentalLockOverlay.requestPin(this, getString(R.string.manager_pin_reason),
                    new DeferredAction(4, this, task3));
        } else {
            task3.invoke();
        }
    }

    /* ────────────── lifecycle ────────────── */

    @Override
    public final void onCreate(Bundle bundle) {
        PackageManager packageManager;
        super.onCreate(bundle);

        // The theme must be set first, because every view built below reads its colours from it.
        this.theme = ThemeProvider.current(this);
        PackageManager pm = getPackageManager();

        packageManager = pm;

        ActionDispatcher3 actionDispatcher3 = new ActionDispatcher3(1, this);

        RailContext dependencyHolder =
                new RailContext();

        dependencyHolder.declaredSingles = packageManager;

        dependencyHolder.declaredProviders = actionDispatcher3;

        long maxMem = Runtime.getRuntime().maxMemory();

        // Icon cache: a sixteenth of the heap, kept between 4 and 12 MiB
        int cacheSize = (int) Math.max(4194304L, Math.min(maxMem / 16L, 12582912L));

        // Example: a 256 MiB heap gives 16 MiB, which is capped at 12 MiB; a 48 MiB heap gives 3
        // MiB, which is raised to 4 MiB.
        dependencyHolder.cache = new ImageSizeCache(cacheSize, 0);

        // Two worker threads load icons off the main thread; the handler below is assigned for
        // posting back to the main looper.
        dependencyHolder.executor = Executors.newFixedThreadPool(2);

        Looper mainLooper = Looper.getMainLooper();

        dependencyHolder.declaredSets = new Handler(mainLooper);

        dependencyHolder.delegate = new HashSet<>();

        this.iconLoader = dependencyHolder;

        FrameLayout frameLayout = new FrameLayout(this);
        TsTheme tsTheme = this.theme;
        if (tsTheme == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        frameLayout.setBackground(tsTheme.createBackgroundDrawable());
        frameLayout.setClipChildren(false);
        this.rootLayout = frameLayout;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        // The content column has side and top padding but none at the bottom, so the list can run
        // to the screen edge.
        linearLayout.setPadding(UiHelper.dpToPxRounded(this, 56), UiHelper.dpToPxRounded(this, 30), UiHelper.dpToPxRounded(this, 56), 0);
        this.contentLayout = linearLayout;

        ViewGroup viewGroup = this.rootLayout;
        if (viewGroup == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }
        viewGroup.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));

        ViewGroup viewGroup2 = this.contentLayout;
        if (viewGroup2 == null) {
            AppHelpers2.throwUninitialized("content");
            throw null;
        }

        TextView titleView = new TextView(this);
        titleView.setText(getString(R.string.manager_title));
        titleView.setTextSize(30.0f);
        Typeface titleFont = FontCache.semibold;
        if (titleFont == null) {
            Object result;
            try {
                result = FontLoader.getFont(getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable th) {
                result = new FailureResult3(th);
            }
            titleFont = (Typeface) (result instanceof FailureResult3 ? null : result);
            if (titleFont == null) {
                titleFont = Typeface.DEFAULT;
            }
            FontCache.semibold = titleFont;
        }
        titleView.setTypeface(titleFont);
        TsTheme theme2 = this.theme;
        if (theme2 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        titleView.setTextColor(theme2.text);
        viewGroup2.addView(titleView);

        TextView summaryText = new TextView(this);
        summaryText.setTextSize(15.0f);
        TsTheme theme3 = this.theme;
        if (theme3 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        summaryText.setTextColor(UiHelper.withAlpha(theme3.text, 176));
        summaryText.setPadding(0, UiHelper.dpToPxRounded(this, 4), 0, 0);
        summaryText.setMaxLines(1);
        this.summaryText = summaryText;

        ViewGroup viewGroup3 = this.contentLayout;
        if (viewGroup3 == null) {
            AppHelpers2.throwUninitialized("content");
            throw null;
        }
        viewGroup3.addView(summaryText);

        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(0);
        linearLayout3.setGravity(16);
        linearLayout3.setClipChildren(false);
        linearLayout3.setClipToPadding(false);
        linearLayout3.setPadding(
                UiHelper.dpToPxRounded(this, 4), UiHelper.dpToPxRounded(this, 6), UiHelper.dpToPxRounded(this, 4), UiHelper.dpToPxRounded(this, 6));

        // One chip per AppFilter entry, in entry order, which is what keeps filterButtons indices
        // equal to the filter ordinals.
        Iterator it = AppFilter.getEntries().iterator();
        while (it.hasNext()) {
            AppFilter filter = (AppFilter) it.next();
            TextView filterChip = createChip(getString(filter.getLabelRes()), new DeferredAction(2, this, filter));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Only chips after the first get a start margin.
            if (!filterButtons.isEmpty()) {
                layoutParams.setMarginStart(UiHelper.dpToPxRounded(this, 10));
            }
            linearLayout3.addView(filterChip, layoutParams);
            filterButtons.add(filterChip);
        }

        TextView sortLabel = new TextView(this);
        sortLabel.setText(getString(R.string.manager_sort_label));
        sortLabel.setTextSize(14.0f);
        TsTheme theme4 = this.theme;
        if (theme4 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        sortLabel.setTextColor(UiHelper.withAlpha(theme4.text, 160));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.setMarginStart(UiHelper.dpToPxRounded(this, 36));
        layoutParams2.setMarginEnd(UiHelper.dpToPxRounded(this, 4));
        linearLayout3.addView(sortLabel, layoutParams2);

        Iterator iter = SortMode.getEntries().iterator();
        while (iter.hasNext()) {
            SortMode sortOrder2 = (SortMode) iter.next();
            // Every sort chip gets a start margin, because each one follows either the sort label
            // or another chip.
            TextView sortChip = createChip(getString(sortOrder2.getLabelRes()), new DeferredAction(3, this, sortOrder2));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.setMarginStart(UiHelper.dpToPxRounded(this, 10));
            linearLayout3.addView(sortChip, layoutParams3);
            sortButtons.add(sortChip);
        }

        // Chip row: focus stops at both ends and never moves up
        List<TextView> chips = ListUtils.concat(filterButtons, sortButtons);
        ((TextView) ListUtils.first(chips)).setNextFocusLeftId(((TextView) ListUtils.first(chips)).getId());
        ((TextView) ListUtils.last(chips)).setNextFocusRightId(((TextView) ListUtils.last(chips)).getId());
        // Up is pinned on every chip, so focus cannot leave the chip row upward toward the title.
        int chipCount = chips.size();
        for (int i = 0; i < chipCount; i++) {
            TextView textView = (TextView) chips.get(i);
            textView.setNextFocusUpId(textView.getId());
        }
        // Runs once all chips exist, so the default USER and NAME chips appear selected from the
        // start.
        refreshChipStyles();

        ViewGroup viewGroup4 = this.contentLayout;
        if (viewGroup4 == null) {
            AppHelpers2.throwUninitialized("content");
            throw null;
        }
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams5.topMargin = UiHelper.dpToPxRounded(this, 14);
        viewGroup4.addView(linearLayout3, layoutParams5);

        FrameLayout frameLayout2 = new FrameLayout(this);
        frameLayout2.setClipChildren(false);
        frameLayout2.setClipToPadding(false);

        FocusRecyclerView focusRecyclerView = new FocusRecyclerView(this);
        focusRecyclerView.setPadding(UiHelper.dpToPxRounded(this, 4), UiHelper.dpToPxRounded(this, 12), UiHelper.dpToPxRounded(this, 4), UiHelper.dpToPxRounded(this, 48));
        // A small extra view cache for rows that have just scrolled off screen.
        focusRecyclerView.setItemViewCacheSize(4);
        focusRecyclerView.setAdapter(this.appAdapter);
        this.appList = focusRecyclerView;
        frameLayout2.addView(focusRecyclerView, new FrameLayout.LayoutParams(-1, -1));

        TextView emptyText = new TextView(this);
        emptyText.setText(getString(R.string.manager_empty));
        emptyText.setTextSize(16.0f);
        emptyText.setGravity(17);
        TsTheme theme5 = this.theme;
        if (theme5 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        emptyText.setTextColor(UiHelper.withAlpha(theme5.text, 176));
        emptyText.setVisibility(8);
        this.emptyView = emptyText;
        frameLayout2.addView(emptyText, new FrameLayout.LayoutParams(-2, -2, 17));

        ViewGroup viewGroup5 = this.contentLayout;
        if (viewGroup5 == null) {
            AppHelpers2.throwUninitialized("content");
            throw null;
        }
        // The list frame takes the remaining height through its weight and a zero height.
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        layoutParams7.topMargin = UiHelper.dpToPxRounded(this, 4);
        viewGroup5.addView(frameLayout2, layoutParams7);

        FrameLayout frameLayout3 = this.rootLayout;
        if (frameLayout3 == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }
        // The detail panels are created after setContentView, with the root and content they will
        // overlay.
        setContentView(frameLayout3);

        FrameLayout frameLayout4 = this.rootLayout;
        if (frameLayout4 == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }
        LinearLayout linearLayout4 = this.contentLayout;
        if (linearLayout4 == null) {
            AppHelpers2.throwUninitialized("content");
            throw null;
        }
        TsTheme theme6 = this.theme;
        if (theme6 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        this.detailPanel = new DetailPanel(frameLayout4, linearLayout4, theme6);

        FrameLayout frameLayout5 = this.rootLayout;
        if (frameLayout5 == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }
        TsTheme theme7 = this.theme;
        if (theme7 == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        this.snackbar = new StyleBinding(frameLayout5, theme7);

        ArrayList<TextView> arrayList = this.filterButtons;
        ((TextView) ListUtils.first(arrayList)).requestFocus();
        // Focus starts on the first filter chip, and the summary shows the loading text until the
        // first load finishes.
        updateSummary();
    }

    @Override
    public final void onDestroy() {
        // Pending main-thread work is cleared first, so nothing posted earlier runs against a
        // destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        // The icon executor is shut down with shutdownNow, then the icon handler is cleared and
        // the cache is emptied, all before super.onDestroy.
        RailContext dependencyHolder = this.iconLoader;

        if (dependencyHolder == null) {
            AppHelpers2.throwUninitialized("art");
            throw null;
        }

        ((ExecutorService) dependencyHolder.executor).shutdownNow();

        ((Handler) dependencyHolder.declaredSets)
                .removeCallbacksAndMessages(null);

        ((ImageSizeCache) dependencyHolder.cache).evictAll();

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        Object obj;

        super.onResume();

        // Both lock settings must be on for a PIN to be asked; any error while reading them leaves
        // pinSupported false.
        try {
            obj = Boolean.valueOf(
                    ParentalStore.PROVIDER.getParentalStore(this).hasPin()
                            && ParentalControls.lruCache.lookup(this).isOn());
        } catch (Throwable th) {
            obj = new FailureResult3(th);
        }

        this.pinSupported = Boolean.FALSE.booleanValue();
        if (!(obj instanceof FailureResult3)) {
            this.pinSupported = ((Boolean) obj).booleanValue();
        }

        // The lock state is read before the reload, so actions taken after loading see the current
        // lock setting.
        reloadApps();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The flag prevents a second registration, and it is set only when the registration call
        // does not throw; a failed registration therefore is never undone in onStop.
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry the package scheme in their data, so the filter has to
            // accept that scheme to match them.
            intentFilter.addDataScheme("package");

            Object result;
            try {
                result = ContextCompat.registerReceiver(
                        this, this.packageReceiver, intentFilter, 2);
            } catch (Throwable th) {
                result = new FailureResult3(th);
            }
            if (!(result instanceof FailureResult3)) {
                this.receiverRegistered = true;
            }
        }
    }

    @Override
    public final void onStop() {
        if (this.receiverRegistered) {
            // Errors from unregistering are ignored, and the flag is cleared regardless so the
            // next onStart can register again.
            try {
                unregisterReceiver(this.packageReceiver);
            } catch (Throwable ignored) {
            }

            this.receiverRegistered = false;
        }

        this.mainHandler.removeCallbacks(this.pendingRefresh);
        super.onStop();
    }

    /* ────────────── focus helpers ────────────── */

    public final void focusItemAt(int pos) {
        ArrayList<?> apps = this.visibleApps;
        // An empty list returns early, which also protects the index range passed to Bu0.Il.
        if (apps.isEmpty()) {
            return;
        }

        // The position is passed to Bu0.Il with 0 and the last index of visibleApps, so an
        // out-of-range request such as a stale remembered row lands on a valid row.
        int coerced = MathUtil.coerceIn(pos, 0,
                ListIndexUtils.lastIndex(apps));

        FocusRecyclerView list = this.appList;

        if (list == null) {
            AppHelpers2.throwUninitialized("list");
            throw null;
        }

        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(coerced);

        // A row that is already bound takes focus at once through its view.
        if (holder != null) {
            holder.itemView.requestFocus();

        } else {
            // Not laid out yet: scroll there first, then focus after layout
            list = this.appList;

            if (list == null) {
                AppHelpers2.throwUninitialized("list");
                throw null;
            }

            list.scrollToPosition(coerced);

            list = this.appList;

            if (list == null) {
                AppHelpers2.throwUninitialized("list");
                throw null;
            }

            // The focus task is posted after job, so it runs once the list has handled that call.
            list.post(new AppManagerFocusTask(this, coerced, 0));
        }
    }

    /* ────────────── chip creation ────────────── */

    public final TextView createChip(String text, Task3 task3) {
        TextView chip = new TextView(this);
        chip.setId(View.generateViewId());
        chip.setText(text);
        chip.setTextSize(14.0f);
        chip.setGravity(17);
        chip.setFocusable(true);
        chip.setClickable(true);

        int horizontal = UiHelper.dpToPxRounded(this, 18);
        int vertical = UiHelper.dpToPxRounded(this, 8);
        chip.setPadding(horizontal, vertical, horizontal, vertical);

        // The context comes from the chip, so the liquid_glass check reads settings through the
        // same context the chip was built with.
        Context context = chip.getContext();
        float radius = UiHelper.dpToPx(this, 20.0f);

        int fill = UiHelper.withAlpha(-1, 20);

        GlassStyle glassStyle = GlassStyle.copy(GlassStyle.CONTROL, fill, 0,
                UiHelper.withAlpha(-1, 20), 46);

        Object settingDefaults = HomeSettings.SETTING_DEFAULTS;
        Drawable background;

        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            float density = context.getResources().getDisplayMetrics().density;
            background = new ElevationShadowDrawable(density, radius, glassStyle);
        } else {
            background = StringFormatter.roundedDrawable(radius);
            ((GradientDrawable) background).setColor(glassStyle.fillColor);
        }

        TsTheme tsTheme = this.theme;
        if (tsTheme != null) {
            int accentFill = UiHelper.withAlpha(tsTheme.accent, 64);
            float selectedRadius = UiHelper.dpToPx(this, 20.0f);
            int strokeWidth = UiHelper.dpToPxRounded(this, 1);
            TsTheme tsTheme2 = this.theme;
            if (tsTheme2 != null) {
                GradientDrawable selected = UiHelper.roundedBackground(selectedRadius, accentFill, strokeWidth, tsTheme2.accent);
                GradientDrawable focused = UiHelper.roundedBackground(UiHelper.dpToPx(this, 20.0f), -218103809, 0, 0);
                // The three backgrounds are stored as a ChipBackgrounds tag; styleChip reads that
                // tag and does nothing for chips without it.
                chip.setTag(new ChipBackgrounds(background, selected, focused));
                chip.setOnFocusChangeListener(new FocusDispatcher(2, this));
                // A click only runs the given task; the selected look is applied separately by
                // refreshChipStyles.
                chip.setOnClickListener(new ClickListener2(0, task3));
                FocusSheen.applyWithDefaults(chip, 20.0f,
                        0, 1.06f, false, false, 4);
                return chip;
            }
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        AppHelpers2.throwUninitialized("theme");
        throw null;
    }
}
