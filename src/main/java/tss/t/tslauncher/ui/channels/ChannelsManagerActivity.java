/*
 * Builds and runs a remote-driven settings screen that lists the home rows in their stored order,
 * above toggle sections for continue watching, channels, the max-rows cap, the feed and a reset
 * action. onCreate builds the header and list and shows a default order at once; each onResume
 * starts a background reload, and rebuildRows recreates the whole flat row list from the
 * activity's fields and stored prefs whenever something changes. Reordering is a small state
 * machine across dispatchKeyEvent and endMove: Menu grabs a row, Up and Down swap it through the
 * working order, and release persists that order. Any persisted change sets a flag that finish
 * turns into RESULT_OK.
 */
package tss.t.tslauncher.ui.channels;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.core.AccountRecord;
import app.core.ActionDispatcher3;
import kotlinx.coroutines.Job;
import app.core.AppAdapter;
import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.ChannelRow;
import app.core.ChannelToggleTask;
import app.core.ChannelViewHolder;
import app.core.ChannelsAction;
import app.core.ChannelsRefresher;
import app.core.CoachMarks;
import app.core.CollectionUtils3;
import app.core.Coroutines;
import app.core.DeferredAction;
import app.core.ElevationShadowDrawable;
import app.core.FailureResult3;
import app.core.FocusRecyclerView;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.GlassStyle;
import app.core.HomeSettings;
import app.core.LauncherHelper;
import app.core.LayoutChangeListener;
import app.core.ListUtils;
import app.core.ManagerRow;
import app.core.MathUtils;
import app.core.NamedDelay;
import app.core.NoteRow;
import app.core.NotificationHelper;
import app.core.PreferenceToggleTask;
import app.core.RecommendationChannels;
import app.core.RowToggleAction;
import app.core.Screen;
import app.core.ScheduledRequest;
import app.core.SettingChangeTask;
import app.core.StringUtils;
import app.core.StringFormatter;
import app.core.StyleBinding;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.TvListingsUtil;
import app.core.UiHelper;

import app.core.ViewHolder;

import tss.t.tslauncher.tv.R;

/**
 * Control centre for the channel and home-rows configuration.
 *
 * A single vertical list: an *order* section (the fixed rows and the
 * channels, in their stored order) above the settings sections (the
 * watch-next split and per-type toggles, the channel switches, the
 * max-rows cap, the feed rows, and reset). Reordering drops into a
 * "moving" mode driven by the remote's Menu key.
 */
public final class ChannelsManagerActivity extends BaseActivity {
    /** Constant markers that the screen's actions read; all 0. */
    public static final int NO_VALUE = 0;
    public static final int UNSET = 0;
    public static final int STABILITY = 0;
    public static final int initFlag = 0;
    public static final int stableMarker = 0;

    /**
     * Resolved once in onCreate before any view is built; the card and chip stylers read its
     * highlight, accent and text colours, so they must not run before onCreate.
     */
    public TsTheme theme;

    public TextView subtitleView;
    public TextView helpView;
    public FocusRecyclerView list;
    public android.widget.FrameLayout rootLayout;
    public StyleBinding snackbar;

    /** Known channels, as loaded in the background. */
    public final ArrayList<AccountRecord> channels = new ArrayList<>();

    /** Item counts per channel id, for the channel rows' captions. */
    public final java.util.HashMap<Long, Integer> channelCounts = new java.util.HashMap<>();

    /**
     * Continue-watching item counts by row type, for the type rows'
     * captions. Absent keys fall back to a count of 0.
     */
    public final java.util.HashMap<Integer, Integer> rowCounts = new java.util.HashMap<>();

    /**
     * The ordered list of row ids as currently displayed — the
     * mutable working copy reordering edits, written back to the
     * stored order on change.
     */
    public final ArrayList<String> order = new ArrayList<>();

    /** Flat adapter rows (headers + order rows + settings), rebuilt on change. */
    public final ArrayList<ManagerRow> rows = new ArrayList<>();

    public final HashMap extras = new HashMap<>();

    /**
     * Row currently in reorder mode — keyed by the row's stable id
     * rather than list position.
     */
    public Long movingId = null;

    /**
     * Grab started on this key-down: the key's up completes the first
     * press instead of immediately releasing the item.
     */
    public boolean movePending = false;

    /** A reorder happened since the last persist. */
    public boolean orderChanged = false;

    /** True once the initial load of stored state completed. */
    public boolean loaded = false;

    /** Whether access to the channels is granted. */
    public boolean channelsAllowed = true;

    /**
     * Outcome of the notification-listener check, feeding the Now
     * Playing and App Recs captions. Optimistically true until the
     * first load lands.
     */
    public boolean notificationsAllowed = true;

    /** Counts and state feeding the fixed rows' captions. */
    public int channelCount = 0;
    public int liveTvCount = 0;
    public int nowPlayingCount = 0;
    public int restorableCount = 0;
    public boolean liveTvOn = false;

    /**
     * Changes made here that Home should reflect; RESULT_OK is set on
     * finish when this is true.
     */
    public boolean resultChanged = false;

    /**
     * Handle of the background reload in flight, kept so a newer reload can cancel it first.
     */
    public Job loadJob;

    /**
     * One adapter instance for the activity's lifetime; it is built with this activity and
     * attached to the list in onCreate.
     */
    public final AppAdapter adapter = new AppAdapter(this);

    /** Card background with a neutral white tint, glass when enabled. */
    public static final Drawable neutralCardBackground(ChannelsManagerActivity activity, Context context) {
        // Both the glass and the flat drawable use the same 16dp corner radius and the same fill,
        // so switching liquid_glass changes the drawable kind but not the card's colour or shape.
        float radius = UiHelper.dpToPx(context, 16.0F);
        // -1 is opaque white as an ARGB int, so alpha 46 gives white at about 18% opacity (46 /
        // 255).
        GlassStyle style = GlassStyle.copy(GlassStyle.NEUTRAL, UiHelper.withAlpha(-1, 46), 0,
            UiHelper.withAlpha(-1, 46), 46);
        // Read each time a background is made, so a change to the liquid_glass setting affects
        // cards built after it without a restart.
        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            return new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, radius, style);
        }
        // Without glass only the fill colour of the style is used.
        GradientDrawable drawable = StringFormatter.roundedDrawable(radius);
        drawable.setColor(style.fillColor);
        return drawable;
    }

    /** Adds the toggle row for a feed source. */
    public static final void addFeedRow(ChannelsManagerActivity activity, ChannelsManagerActivity host,
            long itemId, String rowId, int titleId, int descId) {
        // The current state is read here and handed to the toggle action as well, so the action
        // starts from the same value the row shows.
        boolean enabled = RecommendationChannels.isRowEnabled(activity, rowId);
        // The caller picks a distinct negative item id for each feed row; ids, not positions,
        // identify rows across rebuilds.
        host.rows.add(new ScheduledRequest(itemId, host.getString(titleId, new Object[0]),
            host.getString(descId, new Object[0]), enabled, null, null,
            new RowToggleAction(activity, rowId, enabled, host, 1), 48));
    }

    /** Card background tinted with the theme's highlight colour, glass when enabled. */
    public static final Drawable highlightCardBackground(ChannelsManagerActivity activity, Context context) {
        float radius = UiHelper.dpToPx(context, 16.0F);
        // The highlight colour at alpha 140 (about 55% of 255) is the card fill; both fill and the
        // second tint are derived from the theme, so this must run after theme is resolved.
        int fill = UiHelper.withAlpha(activity.theme.accent, 140);
        GlassStyle style = GlassStyle.copy(GlassStyle.TINTED, fill, 0,
            UiHelper.withAlpha(activity.theme.accent, 153), 46);
        // Same glass-or-flat switch as the neutral card, differing only in colour.
        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            return new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, radius, style);
        }
        GradientDrawable drawable = StringFormatter.roundedDrawable(radius);
        drawable.setColor(style.fillColor);
        return drawable;
    }

    /** Styles an on/off chip: accent fill when on, translucent white when off. */
    public static final void styleToggle(ChannelsManagerActivity activity, TextView view, boolean on,
            boolean focused) {
        view.setText(activity.getString(on ? R.string.channels_on : R.string.channels_off, new Object[0]));
        // On chips keep opaque white text over the accent fill; only the off state recomputes the
        // text colour.
        int textColor = -1;
        int background;
        if (on) {
            background = activity.theme.accent;
        } else {
            // Off chips get a faint white fill: alpha 51 (20%) when focused, 31 (about 12%)
            // otherwise, so focus is visible without the accent colour.
            background = focused ? UiHelper.withAlpha(-1, 51) : UiHelper.withAlpha(-1, 31);
        }
        // The chip corner radius is 14dp, slightly tighter than the 16dp cards.
        view.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(activity, 14.0F), background, 0, 0));
        if (!on) {
            // Off text is the theme text colour at alpha 224 focused or 176 unfocused.
            textColor = UiHelper.withAlpha(activity.theme.text, focused ? 224 : 176);
        }
        view.setTextColor(textColor);
    }

    /** Applies the app's density override to the base context. */
    @Override
    public final void attachBaseContext(android.content.Context newBase) {
        // The override is applied to the incoming context before it reaches super, so every
        // resource lookup in this activity, including dp conversions, sees the overridden density.
        super.attachBaseContext(app.core.AppLocaleManager.applyDensityOverride(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the background and text views, all of which read the theme colours.
        theme = ThemeProvider.current(this);

        android.widget.FrameLayout root = new android.widget.FrameLayout(this);
        // Lets the body and list children draw outside the root's bounds.
        root.setClipChildren(false);
        this.rootLayout = root;
        LauncherHelper.applyWallpaper(root, theme, this);

        android.widget.LinearLayout body = new android.widget.LinearLayout(this);
        body.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Children may draw outside this column's bounds.
        body.setClipChildren(false);
        body.setClipToPadding(false);
        body.setPadding(UiHelper.dpToPxRounded(this, 56),
            UiHelper.dpToPxRounded(this, 30), UiHelper.dpToPxRounded(this, 56), 0);
        root.addView(body, new android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(this);
        title.setText(getString(R.string.rows_manager_title, new Object[0]));
        title.setTextSize(30);
        // Semibold title font, cached once loaded; the default face if it fails to load.
        Typeface typeface = FontCache.semibold;
        // FontCache.semibold is shared state: once set, later creations of this screen skip the
        // font load entirely.
        if (typeface == null) {
            Object font;
            try {
                font = FontLoader.load(getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                // A throwing load is wrapped rather than propagated, so a missing or broken font
                // never stops the screen from opening.
                font = new FailureResult3(e);
            }
            typeface = (Typeface) (font instanceof FailureResult3 ? null : font);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            // The fallback is cached too, so a failed load is not retried on later creations.
            FontCache.semibold = typeface;
        }
        title.setTypeface(typeface);
        title.setTextColor(theme.text);
        body.addView(title);

        TextView subtitle = new TextView(this);
        subtitle.setTextSize(15);
        subtitle.setTextColor(UiHelper.withAlpha(theme.text, 176));
        subtitle.setPadding(0, UiHelper.dpToPxRounded(this, 4), 0, 0);
        // The subtitle holds a single joined summary line, for example the rows-on count followed
        // by the channel count.
        subtitle.setMaxLines(1);
        subtitleView = subtitle;
        body.addView(subtitle);

        TextView help = new TextView(this);
        help.setTextSize(13);
        help.setTextColor(UiHelper.withAlpha(theme.text, 153));
        help.setPadding(0, UiHelper.dpToPxRounded(this, 4), 0, 0);
        // One line: the help swaps to a longer "now moving" message
        // during reordering.
        help.setMaxLines(1);
        help.setEllipsize(TextUtils.TruncateAt.END);
        helpView = help;
        body.addView(help);

        FocusRecyclerView rv = new FocusRecyclerView(this);
        rv.setPadding(UiHelper.dpToPxRounded(this, 4),
            UiHelper.dpToPxRounded(this, 12), UiHelper.dpToPxRounded(this, 4),
            UiHelper.dpToPxRounded(this, 48));
        // Keeps six off-screen row views cached so short scrolls reuse bound views.
        rv.setItemViewCacheSize(6);
        rv.setAdapter(adapter);
        rv.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        this.list = rv;
        // Zero height with weight 1 makes the list take all vertical space left under the title,
        // subtitle and help lines.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        lp.topMargin = UiHelper.dpToPxRounded(this, 8);
        body.addView(rv, lp);

        setContentView(root);

        // Created after setContentView so it binds the root that is actually on screen.
        this.snackbar = new StyleBinding(root, theme);

        // The first build runs before any load: loaded is false, so permission prompts and count
        // captions are left out and the order falls back to the default rows until the reload
        // lands.
        rebuildRows();
        updateHeader();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made elsewhere, such as a newly granted permission,
        // show up on return.
        reloadAsync();
    }

    /**
     * Cancels any running load and starts a background snapshot of
     * the store and the current prefs.
     */
    public final void reloadAsync() {
        Job j = loadJob;
        if (j != null) {
            // Cancelling first keeps an older, slower load from landing after a newer one and
            // overwriting its state.
            j.cancel(null);
        }
        Context applicationContext = this.getApplicationContext();
        // The refresher gets the application context for its background work, so the work does not
        // hold this activity's context.
        loadJob = Coroutines.start(Coroutines.scopeOf(this), null, 0, new ChannelsRefresher(this, applicationContext, null), 3);
    }

    public final void rebuildRows() {
        // The whole list is rebuilt from scratch each time; rows are identified by their stable
        // item ids, not positions, so focus and the grabbed row survive a rebuild.
        rows.clear();
        // The grant prompt appears only after a load has confirmed access is missing, never on the
        // optimistic initial state.
        if (loaded && !channelsAllowed) {
            rows.add(new ScheduledRequest(-10L, getString(R.string.channels_manager_grant, new Object[0]),
                getString(R.string.channels_status_own_only, new Object[0]), null, null, null,
                new ChannelsAction(this, 1), 56));
        }
        if (loaded && !notificationsAllowed) {
            // Notification-listener access prompt, next to the other
            // permission prompts at the top.
            rows.add(new ScheduledRequest(-12L, getString(R.string.rows_notif_grant, new Object[0]),
                getString(R.string.rows_notif_grant_desc, new Object[0]), null, null, null,
                new ChannelsAction(this, 3), 56));
        }
        // Negative ids are reserved for headers, notes and settings rows; fixed order rows use
        // -100 minus their default index, and channel rows use their channel id.
        rows.add(new NamedDelay(getString(R.string.rows_manager_section_order, new Object[0]), -14L));
        String freezeDesc = getString(R.string.rows_apps_fixed, new Object[0]);
        rows.add(new NoteRow(freezeDesc, -15L));

        // Before the first load there is no stored order yet: fall
        // back to the default rows.
        if (!loaded && order.isEmpty()) {
            // Only the empty initial state is seeded; once loaded, an empty order is left empty.
            order.addAll(RecommendationChannels.DEFAULT_ROWS);
        }

        // Order-driven: fixed rows and channels at their stored slots.
        int mapCap = MathUtils.capacityFor(CollectionUtils3.sizeOr(channels, 10));
        // Keyed by channel id and sized for the channel list with a floor of 16, so each order
        // entry finds its channel with a single lookup.
        LinkedHashMap<Long, AccountRecord> byId = new LinkedHashMap<>(mapCap < 16 ? 16 : mapCap);
        for (AccountRecord e : channels) byId.put(e.id, e);
        for (String id : order) {
            Long channelId = RecommendationChannels.parseChannelId(id);
            if (channelId != null) {
                AccountRecord ch = byId.get(channelId);
                // Order entries whose channel is not in the loaded list are skipped, so the order
                // can hold more ids than the rows show.
                if (ch == null) continue;
                String bridge = ch.label;
                // The label is shown only when it is not blank and differs from the name ignoring
                // case; for example a label equal to the name is dropped and the caption is just
                // the item count.
                if (bridge == null || StringUtils.isBlank(bridge)
                    || bridge.equalsIgnoreCase(ch.name)) {
                    bridge = null;
                }
                Integer n = channelCounts.get(channelId);
                // A channel with no count yet reads as zero items rather than leaving the caption
                // empty.
                String caption = quantityText(R.plurals.channels_manager_items, n != null ? n : 0);
                rows.add(new ChannelRow(id, channelId, ch, ch.name,
                    bridge != null ? getString(R.string.channels_manager_join, bridge, caption) : caption));
            } else {
                // Non-channel ids are fixed rows, found by their index in DEFAULT_ROWS; an id not
                // in that list gets no row at all.
                Integer type = RecommendationChannels.DEFAULT_ROWS.indexOf(id);
                if (type < 0) type = null;
                if (type != null) {
                    String label;
                    switch (id) {
                        case "watch_next":
                            label = getString(R.string.channels_continue_watching, new Object[0]);
                            break;
                        case "live_tv":
                            label = getString(R.string.rows_live_tv, new Object[0]);
                            break;
                        case "now_playing":
                            label = getString(R.string.rows_now_playing, new Object[0]);
                            break;
                        case "app_recs":
                            label = getString(R.string.rows_app_recs, new Object[0]);
                            break;
                        default: {
                            // Any other entry: the matching channel's
                            // name, else the raw id.
                            AccountRecord hit = null;
                            for (AccountRecord e : channels) {
                                Long parsed = RecommendationChannels.parseChannelId(id);
                                if (parsed != null && e.id == parsed) {
                                    hit = e;
                                    break;
                                }
                            }
                            if (hit != null) {
                                String lab = hit.label;
                                if (lab != null) {
                                    label = StringUtils.isBlank(lab) ? null : lab;
                                    if (label == null) label = hit.name;
                                } else {
                                    label = hit.name;
                                }
                            } else {
                                label = id;
                            }
                            break;
                        }
                    }
                    String caption;
                    switch (id) {
                        case "live_tv":
                            caption = getString(R.string.rows_live_tv_desc, new Object[0]);
                            break;
                        case "now_playing":
                            caption = getString(R.string.rows_now_playing_desc, new Object[0]);
                            break;
                        case "app_recs":
                            caption = getString(R.string.rows_app_recs_desc, new Object[0]);
                            break;
                        default:
                            caption = getString(R.string.channels_manager_show_continue_desc, new Object[0]);
                            break;
                    }
                    // Before loading only the static description shows; afterwards a count or
                    // status is joined to it.
                    if (loaded) {
                        String n;
                        switch (id) {
                            case "live_tv":
                                // Live TV shows a "none" note while live TV is off, and its item
                                // count only when on.
                                n = !liveTvOn ? getString(R.string.rows_live_tv_none, new Object[0])
                                    : quantityText(R.plurals.channels_manager_items,
                                        liveTvCount);
                                break;
                            case "now_playing":
                                // Now Playing and App Recs depend on notification-listener access,
                                // so without it they show a needs-access note instead of a count.
                                n = !notificationsAllowed
                                    ? getString(R.string.rows_needs_notif, new Object[0])
                                    : quantityText(R.plurals.channels_manager_items,
                                        nowPlayingCount);
                                break;
                            case "app_recs": {
                                if (!notificationsAllowed) {
                                    n = getString(R.string.rows_needs_notif, new Object[0]);
                                } else {
                                    Handler mainHandler = NotificationHelper.MAIN_HANDLER;
                                    // The App Recs count is the live size of the shared
                                    // current-items list, read at rebuild time.
                                    int recs = (NotificationHelper.CURRENT_ITEMS).size();
                                    n = quantityText(R.plurals.channels_manager_items,
                                        recs);
                                }
                                break;
                            }
                            default:
                                // Continue watching and any other fixed row use the overall
                                // channelCount.
                                n = quantityText(R.plurals.channels_manager_items, channelCount);
                                break;
                        }
                        caption = getString(R.string.channels_manager_join,
                            caption, n);
                    }
                    // The id -100 minus the default index keeps fixed rows apart from channel ids
                    // and from every settings id; for example index 2 gives -102.
                    rows.add(new ChannelRow(id, -100 - type, null, label, caption));
                }
            }
        }
        // The empty-state note is added only after loading, so it never flashes while the initial
        // load is still running.
        if (loaded && channels.isEmpty()) {
            String body = getString(R.string.channels_manager_empty, new Object[0]);
            rows.add(new NoteRow(body, -53L));
        }

        // Continue Watching: the split toggle, the per-type toggles and
        // the restore action.
        boolean wnShow = RecommendationChannels.getPrefs(this).getBoolean("cr_wn_show", true);
        if (wnShow) {
            rows.add(new NamedDelay(getString(R.string.channels_continue_watching, new Object[0]), -20L));
            boolean split = RecommendationChannels.getPrefs(this).getBoolean("cr_wn_split", false);
            String splitName = getString(R.string.channels_manager_split, new Object[0]);
            String splitDesc = getString(R.string.channels_manager_split_desc, new Object[0]);
            rows.add(new ScheduledRequest(-22L, splitName, splitDesc, split,
                null, null, new ChannelToggleTask(2, this, this, split), 48));
            // Each type gets its own pref cr_wn_type_<type>, on by default, and its own item id
            // -30 minus the type; type 2, for example, is stored under cr_wn_type_2 with id -32.
            for (int type : TvListingsUtil.DEFAULT_INDICES) {
                boolean enabled = RecommendationChannels.getPrefs(this).getBoolean("cr_wn_type_" + type, true);
                String n;
                if (loaded) {
                    Integer c = rowCounts.get(type);
                    n = quantityText(R.plurals.channels_manager_items, c != null ? c : 0);
                } else {
                    // No count caption until the data has loaded.
                    n = null;
                }
                String typeLabel;
                switch (type) {
                    case 0:
                        typeLabel = getString(R.string.channels_type_continue, new Object[0]);
                        break;
                    case 1:
                        typeLabel = getString(R.string.channels_type_next, new Object[0]);
                        break;
                    case 2:
                        typeLabel = getString(R.string.channels_type_new, new Object[0]);
                        break;
                    default:
                        // Any type past 2 is labelled as the watchlist.
                        typeLabel = getString(R.string.channels_watchlist, new Object[0]);
                        break;
                }
                rows.add(new ScheduledRequest(-30 - type,
                    typeLabel, n, enabled, null, null,
                    new SettingChangeTask(type, this, this, enabled), 48));
            }
            // The restore action appears only while there is something to restore.
            if (restorableCount > 0) {
                rows.add(new ScheduledRequest(-40L,
                    getString(R.string.channels_manager_restore, new Object[0]),
                    quantityText(R.plurals.channels_manager_restore_desc, restorableCount), null, null, null,
                    new DeferredAction(12, this, this), 56));
            }
        }
        rows.add(new NamedDelay(getString(R.string.channels_manager_section_channels, new Object[0]), -50L));
        // This switch also gates channel rows in the header's rows-on count.
        boolean channelsOn = HomeSettings.getBooleanSetting(this, "row_recommendations");
        rows.add(new ScheduledRequest(-51L,
            getString(R.string.channels_manager_show_channels, new Object[0]),
            getString(R.string.channels_manager_show_channels_desc, new Object[0]), channelsOn, null, null,
            new ChannelToggleTask(3, this, this, channelsOn), 48));
        // Max-rows cap; 0 or less shows all rows.
        int max = RecommendationChannels.getMaxRows(this);
        // A cap of 0 or less is stored for "all", so the value shows the "all" text instead of a
        // number.
        String maxVal = (max <= 0) ? getString(R.string.channels_manager_all, new Object[0])
            : String.valueOf(max);
        rows.add(new ScheduledRequest(-52L,
            getString(R.string.channels_manager_max_rows, new Object[0]),
            getString(R.string.channels_manager_max_rows_desc, new Object[0]), null, maxVal,
            new ActionDispatcher3(6, this), new ChannelsAction(this, 0), 8));
        rows.add(new NamedDelay(getString(R.string.rows_section_feed, new Object[0]), -70L));
        boolean feedOn = HomeSettings.getBooleanSetting(this, "feed_enabled");
        rows.add(new ScheduledRequest(-71L,
            getString(R.string.personalize_home_content_feed, new Object[0]),
            getString(R.string.personalize_home_content_feed_desc, new Object[0]), feedOn, null, null,
            new ChannelToggleTask(0, this, this, feedOn), 48));
        // Feed sub-rows exist only while the feed is on, and the two ad rows only while ads are on
        // as well, so turning either switch off hides its dependants on the next rebuild.
        if (feedOn) {
            addFeedRow(this, this, -78L, "for_you", R.string.rows_for_you, R.string.rows_for_you_desc);
            addFeedRow(this, this, -72L, "feed_media", R.string.rows_feed_media, R.string.rows_feed_media_desc);
            addFeedRow(this, this, -73L, "feed_news", R.string.rows_feed_news, R.string.rows_feed_news_desc);
            boolean adsOn = HomeSettings.getBooleanSetting(this, "feed_ads");
            rows.add(new ScheduledRequest(-75L,
                getString(R.string.personalize_home_show_ads, new Object[0]),
                getString(R.string.personalize_home_show_ads_desc, new Object[0]), adsOn, null, null,
                new ChannelToggleTask(1, this, this, adsOn), 48));
            if (adsOn) {
                addFeedRow(this, this, -74L, "feed_ads", R.string.rows_feed_ads, R.string.rows_feed_ads_desc);
                addFeedRow(this, this, -76L, "ad_slot", R.string.rows_ad_slot, R.string.rows_ad_slot_desc);
            }
            String feedNote = getString(R.string.rows_feed_order_note, new Object[0]);
            rows.add(new NoteRow(feedNote, -77L));
        }

        rows.add(new NamedDelay(getString(R.string.ux_rows_full_group, new Object[0]), -80L));
        String fullNote = getString(R.string.ux_rows_full_note, new Object[0]);
        rows.add(new NoteRow(fullNote, -81L));

        // The launcher-wide switch for the TV channels row.
        SharedPreferences recCh = this.getApplicationContext()
            .getSharedPreferences("recommendation_channels", android.content.Context.MODE_PRIVATE);
        // Read straight from the shared recommendation_channels prefs, defaulting to on; the
        // toggle task is given the same prefs object to write back.
        boolean tvOn = recCh.getBoolean("channel_tv_row", true);
        rows.add(new ScheduledRequest(-83L, getString(R.string.row_tv_channels, new Object[0]),
            getString(R.string.ux_rows_tv_channels_desc, new Object[0]), tvOn, null, null,
            new PreferenceToggleTask(recCh, tvOn, this), 48));

        rows.add(new NamedDelay(getString(R.string.channels_manager_section_other, new Object[0]), -60L));
        rows.add(new ScheduledRequest(-61L, getString(R.string.channels_manager_reset, new Object[0]),
            getString(R.string.rows_manager_reset_desc, new Object[0]), null, null, null,
            new ChannelsAction(this, 2), 56));
        adapter.notifyDataSetChanged();
        // The header runs after the rows are built because its rows-on count and the grabbed row's
        // title are read from rows.
        updateHeader();
    }

    /**
     * Steps the max-rows cap through the preset options. A stored value
     * matching none of them restarts from the 8-row option.
     */
    public final void cycleMaxRows(int step) {
        // The eight preset caps, stepped through as a ring.
        int[] DEFAULT_ROW_IDS = RecommendationChannels.DEFAULT_ROW_IDS;
        int current = RecommendationChannels.getMaxRows(this);
        int index = -1;
        for (int i = 0; i < 8; i++) {
            if (current == DEFAULT_ROW_IDS[i]) {
                index = i;
                break;
            }
        }
        // A stored cap that matches no preset falls back to the preset equal to 8; if 8 is missing
        // too, index stays -1, so step +1 lands on slot 0 and step -1 on slot 6.
        if (index < 0) {
            for (int i = 0; i < 8; i++) {
                if (8 == DEFAULT_ROW_IDS[i]) {
                    index = i;
                    break;
                }
            }
        }
        // Adding 8 before the modulo keeps the index non-negative for steps down to -8; for
        // example index 0 with step -1 gives (0 - 1 + 8) % 8 = 7, wrapping to the last preset.
        int next = DEFAULT_ROW_IDS[(index + step + 8) % 8];
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("recommendation_channels", 0)
            .edit();
        // Negative presets are stored as 0, which reads back as "all".
        editor.putInt("cr_max_rows", next >= 0 ? next : 0);
        editor.apply();
        // Marks that Home should refresh, then rebuilds so the row shows the new value.
        resultChanged = true;
        rebuildRows();
    }

    public final void updateHeader() {
        TextView subtitle = subtitleView;
        // Can be reached before onCreate has created the subtitle; it does nothing then.
        if (subtitle == null) return;
        String summary;
        if (!loaded) {
            summary = getString(R.string.channels_manager_loading, new Object[0]);
        } else {
            ArrayList<ChannelRow> all = new ArrayList<>();
            for (ManagerRow r : rows) if (r instanceof ChannelRow) all.add((ChannelRow) r);
            int[] DEFAULT_ROW_IDS = RecommendationChannels.DEFAULT_ROW_IDS;
            boolean channelsOn = HomeSettings.getBooleanSetting(this, "row_recommendations");
            int shown = 0;
            if (!all.isEmpty()) {
                for (ChannelRow r : all) {
                    // Fixed rows count when their row is shown; channel rows count only when shown
                    // and the channels switch is on, so turning channels off drops every channel
                    // from the total.
                    if (isChannelShown(r) && (r.channel == null || channelsOn)) {
                        int next = shown + 1;
                        // An int that wraps past its maximum turns negative, so a negative next
                        // count is treated as overflow and thrown instead of shown.
                        if (next < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                        shown = next;
                    }
                }
            }
            String n = quantityText(R.plurals.rows_manager_rows_on, shown);
            // The channel figure is the loaded channel list size, not the number of channel rows
            // displayed.
            int kindN = channels.size();
            String kind = quantityText(R.plurals.channels_manager_channels, kindN);
            summary = getString(R.string.channels_manager_join, n, kind);
        }
        subtitle.setText(summary);
        ChannelRow grabbed = null;
        // The grabbed row is found again by id in the rebuilt rows, so a grab survives rebuilds
        // while its row still exists.
        if (movingId != null) {
            for (ManagerRow row : rows) {
                if (row instanceof ChannelRow && row.id == movingId) {
                    grabbed = (ChannelRow) row;
                    break;
                }
            }
        }
        if (grabbed != null) {
            // While moving, the help line names the grabbed row in the accent colour; otherwise it
            // shows the normal help at alpha 153.
            helpView.setText(getString(R.string.channels_manager_moving, grabbed.title));
            helpView.setTextColor(theme.accent);
        } else {
            helpView.setText(getString(R.string.channels_manager_help, new Object[0]));
            helpView.setTextColor(UiHelper.withAlpha(theme.text, 153));
        }
    }

    /** [n] as a plural-aware count string. */
    public final String quantityText(int pluralId, int n) {
        // n is passed both to choose the plural form and as the format argument, so for example 1
        // and 3 pick different forms and print the number itself.
        return getResources().getQuantityString(pluralId, n, n);
    }

    /**
     * A channel row is on while its channel is enabled in the stored
     * prefs; a fixed row while its row is shown.
     */
    public final boolean isChannelShown(ChannelRow r) {
        // Channel state comes from the same recommendation_channels prefs file the other toggles
        // write, so the header agrees with them.
        SharedPreferences prefs = this
            .getApplicationContext()
            .getSharedPreferences("recommendation_channels", android.content.Context.MODE_PRIVATE);
        if (r.channel != null) return RecommendationChannels.isChannelEnabled(prefs, r.channel.id);
        return RecommendationChannels.isRowShown(this, r.key);
    }

    /** Rebind the rows currently on screen. */
    public final void refreshVisibleHolders() {
        // Only attached children are rebound; rows scrolled out of view get bound again when they
        // return, so they need no update here.
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewHolder vh = list.lob(list.getChildAt(i));
            // Headers, notes and settings rows are skipped; only channel cards are rebound, and
            // only when they still have a valid position.
            ChannelViewHolder card = vh instanceof ChannelViewHolder ? (ChannelViewHolder) vh : null;
            int pos = card != null ? card.getBindingAdapterPosition() : -1;
            if (pos != -1) adapter.onBindViewHolder(card, pos);
        }
    }

    /**
     * Reorder mode on the remote: Menu grabs the focused row; while
     * held, Up / Down move it and Left / Right are eaten; Back, Enter,
     * Select or Menu drop it.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        Long movingId = this.movingId;
        if (movingId != null) {
            int from = -1;
            // While a row is held, Back, Enter, Menu, Escape, Numpad Enter and Center all act as
            // release keys; every other key goes to the switch below.
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ENTER
                && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_ESCAPE
                && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                switch (keyCode) {
                    case (KeyEvent.KEYCODE_DPAD_UP):
                    case (KeyEvent.KEYCODE_DPAD_DOWN): {
                        // Moves happen on key-down only, so a held key repeats moves; the matching
                        // key-up is consumed so focus navigation never runs while a row is held.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
                        int step = (keyCode == KeyEvent.KEYCODE_DPAD_UP) ? -1 : 1;
                        Long itemId = this.movingId;
                        if (itemId == null) return true;
                        long resolvedId = itemId;
                        int index = 0;
                        // from is the row's position in the flat rows list, which includes headers
                        // and notes, so it differs from its index in order.
                        for (ManagerRow row : rows) {
                            if (row instanceof ChannelRow && row.id == resolvedId) {
                                from = index;
                                break;
                            }
                            index++;
                        }
                        final int to = from + step;
                        Object first = ListUtils.itemAt(from, rows);
                        ChannelRow movedItem = first instanceof ChannelRow ? (ChannelRow) first : null;
                        if (movedItem == null) return true;
                        Object second = ListUtils.itemAt(to, rows);
                        ChannelRow dstItem = second instanceof ChannelRow ? (ChannelRow) second : null;
                        // The neighbour must also be an order row; a header, note or settings row
                        // above or below ends the move there, so a row cannot leave the order
                        // section.
                        if (dstItem == null) return true;
                        String movedId = movedItem.key;
                        String dstId = dstItem.key;
                        // Positions in order are looked up by key because order can hold ids with
                        // no visible row; swapping the two keys still exchanges exactly the two
                        // rows the user sees.
                        final int oi = order.indexOf(movedId);
                        final int oj = order.indexOf(dstId);
                        if (oi < 0 || oj < 0) return true;
                        // The working order and the displayed rows are swapped together so they
                        // stay in step; nothing is saved until the grab ends.
                        Collections.swap(order, oi, oj);
                        Collections.swap(rows, from, to);
                        adapter.notifyItemMoved(from, to);
                        this.list.scrollToPosition(to);
                        // Only marks the working order dirty; endMove does the persisting.
                        orderChanged = true;
                        return true;
                    }
                    case (KeyEvent.KEYCODE_DPAD_LEFT):
                    case (KeyEvent.KEYCODE_DPAD_RIGHT):
                        // Left and Right are consumed so focus cannot leave the held row.
                        return true;
                }
            } else {
                // Release keys act on key-up, and their key-down is consumed, so the same press
                // never reaches the list too.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // The first key-up after a grab belongs to the press that started it; it only
                    // clears movePending. Back and Escape are not in this list, so their key-up
                    // drops the row even right after the grab.
                    if (movePending && (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                        movePending = false;
                        return true;
                    }
                    endMove();
                }
                return true;
            }
        }
        // A grab starts only on the first key-down of Menu; auto-repeats of a long press are
        // ignored so one press cannot re-grab.
        if (keyCode == KeyEvent.KEYCODE_MENU
            && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0) {
            FocusRecyclerView rv = this.list;
            View focused = this.getCurrentFocus();
            // The focused view may be a child inside a card, so its enclosing item view is found
            // first and then its adapter position.
            View host = focused != null ? rv.loo(focused) : null;
            int pos = host != null ? rv.getChildAdapterPosition(host)
                : RecyclerView.NO_POSITION;
            Object first = ListUtils.itemAt(pos, rows);
            ChannelRow item = first instanceof ChannelRow ? (ChannelRow) first : null;
            // Only order rows can be grabbed; Menu on any other row falls through to normal
            // handling.
            if (item != null) {
                long[] RETRY_DELAYS = CoachMarks.RETRY_DELAYS;
                // Grabbing counts as having seen the move coach mark for the rows screen.
                CoachMarks.markSeen(this, Screen.ROWS_MOVE);
                movingId = item.id;
                this.movingId = movingId;
                refreshVisibleHolders();
                updateHeader();
                // Set last, so the key-up of this same Menu press is swallowed instead of dropping
                // the row.
                movePending = true;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Leaves reorder mode, committing the working order if it changed. */
    public final void endMove() {
        // Cleared first so the rebind and header below show the normal, non-moving state.
        movingId = null;
        if (orderChanged) {
            int[] DEFAULT_ROW_IDS = RecommendationChannels.DEFAULT_ROW_IDS;
            // Only a changed order is saved; clearing orderChanged afterwards keeps a later
            // endMove from writing it again.
            RecommendationChannels.saveRowOrder(this, order);
            orderChanged = false;
            resultChanged = true;
        }
        refreshVisibleHolders();
        updateHeader();
    }

    /** Drops a held grab and reports RESULT_OK when something changed. */
    @Override
    public final void finish() {
        // A held row is dropped and its order saved before the result is chosen, so a reorder made
        // just before leaving still reports RESULT_OK.
        if (movingId != null) endMove();
        if (resultChanged) setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public final void onPause() {
        // Leaving the screen while a row is held commits the move instead of keeping the grab
        // across a pause.
        if (movingId != null) endMove();
        super.onPause();
    }

    /** Reloads after the channels permission request returns. */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code triggers the reload, which refetches the access state so the
        // grant prompt row can be rebuilt.
        if (requestCode == 31857) {
            reloadAsync();
        }
    }
}
