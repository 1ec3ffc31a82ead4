/*
 * The home screen's weather source. A reading comes from the server's /v1/weather for a query that
 * names the place: the device's cached coordinates ("lat", "lon") when the location mode is "auto",
 * or the chosen city id otherwise, plus the UI language. Readings are cached per query in the
 * preferences "ts_weather_cache" with their time under "t_" + query; the cached readers give null
 * when nothing younger than maxAgeMs is stored. lastFailureAt holds the elapsed-realtime of the
 * last failed fetch (0 after a success). INSTANCE is the lock that fetches run under; the int
 * constructors record the kind a factory was made for. openAssistant (also named load) starts the
 * app's own assistant screen.
 *
 * It is also the studio's layout renderer: render builds a layout's view through the StudioLayouts
 * builder written for it (ATLAS is the app library screen of buildHomeLayout), and a layout with no
 * builder of its own is shown as that library screen too. backgroundFor is the scrim laid between
 * the wallpaper and a rendered layout. createRoot, addHeader and createAppRow are the parts the
 * layouts share: the bare canvas, the title block (with the clock when mask bit 16 is set) and a
 * row of app tiles with extra action tiles after them.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import tss.t.tslauncher.assistant.AssistantActivity;

public final class AppGridLoader {
    public static final AppGridLoader INSTANCE = new AppGridLoader(0);
    public static volatile long lastFailureAt;

    public final int kind;
    public final boolean flag;

    public AppGridLoader(int kind) {
        this(kind, false);
    }

    public AppGridLoader(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public static AppGridLoader getInstance() {
        return INSTANCE;
    }

    /** "auto" to follow the device's location, "manual" for a chosen city. */
    public static String getLocationMode(Context context) {
        return context.getApplicationContext().getSharedPreferences("ts_location", 0).getString("mode", "auto");
    }

    /** The weather query for this device: where, and in which language. */
    public static String buildQuery(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_location", 0);
        StringBuilder query = new StringBuilder();
        try {
            if (getLocationMode(context).equals("auto")) {
                String cached = prefs.getString("location", null);
                JSONObject location = cached != null ? new JSONObject(cached) : null;
                if (location != null && location.has("lat") && location.has("lon")) {
                    query.append("lat=").append(location.optDouble("lat")).append("&lon=").append(location.optDouble("lon")).append('&');
                }
            } else {
                String city = prefs.getString("city_id", null);
                if (city != null) {
                    query.append("city=").append(URLEncoder.encode(city, "UTF-8")).append('&');
                }
            }
        } catch (Exception e) {
            // An unreadable cached location leaves the place out, and the server picks one.
        }
        query.append("lang=").append(Locale.getDefault().getLanguage());
        return query.toString();
    }

    /**
     * A reading from the server's answer: its "weather" object (or the answer itself) with
     * "location" (or "city"), "temp", "condition", "description", "high", "low" and "icon".
     * Null when there is no temperature.
     */
    public static FeedResult parseWeather(Context context, JSONObject data, long fetchedAt) {
        JSONObject weather = data.optJSONObject("weather");
        if (weather == null) {
            weather = data;
        }
        if (!weather.has("temp")) {
            return null;
        }
        String location = weather.optString("location", weather.optString("city", ""));
        String updated = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(fetchedAt));
        return new FeedResult(location, (int) Math.round(weather.optDouble("temp")), weather.optString("condition", ""), weather.optString("icon", ""), weather.optString("description", ""),
                weather.has("high") ? (int) Math.round(weather.optDouble("high")) : null, weather.has("low") ? (int) Math.round(weather.optDouble("low")) : null, fetchedAt, updated);
    }

    /** The cached reading for this device's query when it is at most maxAgeMs old, else null. */
    public static FeedResult getCachedWeather(Context context, long maxAgeMs) {
        SharedPreferences cache = context.getApplicationContext().getSharedPreferences("ts_weather_cache", 0);
        String query = buildQuery(context);
        String json = cache.getString(query, null);
        long fetchedAt = cache.getLong("t_" + query, 0L);
        if (json == null || System.currentTimeMillis() - fetchedAt > maxAgeMs) {
            return null;
        }
        try {
            return parseWeather(context, new JSONObject(json), fetchedAt);
        } catch (Exception e) {
            return null;
        }
    }

    public static FeedResult readCached(Context context, long maxAgeMs) {
        return getCachedWeather(context, maxAgeMs);
    }

    public static FeedResult loadCachedWeather(Context context, long maxAgeMs) {
        return getCachedWeather(context, maxAgeMs);
    }

    public static FeedResult lastUpdated(Context context, long maxAgeMs) {
        return getCachedWeather(context, maxAgeMs);
    }

    /**
     * Starts the app's assistant as a new task: with text it sends that text as a query, with
     * guide it shows the manual guide, otherwise it starts listening. The mask is the callers'
     * default-argument marker and changes nothing.
     */
    public static void openAssistant(Context context, String text, boolean guide, int mask) {
        Intent intent = new Intent(context, AssistantActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (text != null) {
            intent.putExtra("extra_text", text);
        }
        if (guide) {
            intent.putExtra("extra_guide", true);
        }
        context.startActivity(intent);
    }

    public static void load(Context context, String text, boolean guide, int mask) {
        openAssistant(context, text, guide, mask);
    }

    /**
     * A grid spacing decoration with the given offsets; each bit of mask (1, 2, 4) leaves the
     * matching offset at its default of 0, and the fourth offset is always 0.
     */
    public static Py createGridWithDefaults$default(int first, int second, int third, int mask) {
        return new Py((mask & 1) != 0 ? 0 : first, (mask & 2) != 0 ? 0 : second, (mask & 4) != 0 ? 0 : third, 0);
    }

    /** Builds the view of a studio layout on the 960x540 canvas that the caller scales. */
    public FrameLayout render(Layout2 layout, RailContext context) {
        switch (layout) {
            case LIVE:
                return StudioLayouts.liveRenderer.buildLiveLayout(context);
            case RAIL:
                return StudioLayouts.railRenderer.buildRailLayout(context);
            case ARENA:
                return StudioLayouts.arenaRenderer.buildArenaLayout(context);
            case EDITORIAL:
                return StudioLayouts.editorialRenderer.buildEditorialLayout(context);
            default:
                return StudioLayouts.homeRenderer.buildHomeLayout(context);
        }
    }

    /** The translucent dark scrim that keeps a layout's text readable over any wallpaper. */
    public static Drawable backgroundFor(Layout2 layout) {
        return new ColorDrawable(0x80000000);
    }

    /** The layout's canvas: a frame that lets focused tiles grow past their slots. */
    public static FrameLayout createRoot(RailContext railContext) {
        FrameLayout root = new FrameLayout(((TileFactory) railContext.declaredSingles).context);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        return root;
    }

    /**
     * Puts the layout's title at the top left, the subtitle under it when given, and with mask bit
     * 16 the time and date at the top right.
     */
    public static void addHeader(AppGridLoader loader, RailContext railContext, FrameLayout root, String title,
            String subtitle, int mask) {
        TileFactory kit = (TileFactory) railContext.declaredSingles;
        kit.addPositionedView(root, kit.createTitleText(title, 24.0f, 1), 48, 26, 600, -2);
        if (subtitle != null) {
            kit.addPositionedView(root, TileFactory.createLabel(kit, subtitle, 13.0f, kit.secondaryTextColor, null, 2, 8),
                    48, 62, 600, -2);
        }
        if ((mask & 16) != 0) {
            LinearLayout clock = kit.createDividedColumn(0);
            clock.setGravity(android.view.Gravity.END);
            clock.addView(kit.createTimeClock(20.0f, FontWeight.SEMIBOLD));
            clock.addView(TileFactory.createDateClock(kit, 11.0f));
            kit.addPositionedView(root, clock, 712, 26, 200, -2);
        }
    }

    /**
     * A row of pageSize slots: the apps' tiles, each opening its app, then the extra tiles (such as
     * "add apps"), each running its action; every tile is focusable in group.
     */
    public static LinearLayout createAppRow(RailContext railContext, String group, List apps, int pageSize, List extras,
            StudioList studioList) {
        TileFactory kit = (TileFactory) railContext.declaredSingles;
        List<View> tiles = new ArrayList<>();
        int index = 0;
        for (Object app : apps) {
            if (index >= pageSize) {
                break;
            }
            tiles.add(TileFactory.createTile(kit, (AppItem) app, TileStyle.ROW, group, index, null, 0.0f,
                    new DeferredAction2(railContext, app, 0), 112));
            index++;
        }
        for (Object extra : extras) {
            TileData data = (TileData) extra;
            StudioTileViews holder = kit.createTileViews(TileStyle.ROW, false);
            kit.bindTile(holder, TileStyle.ROW, data.description, data.iconResId, data.fillColor, null);
            kit.setupInteraction(holder.container, group, data.type, index, TileFactory.cornerRadiusFor(TileStyle.ROW),
                    1.05f, data.action);
            tiles.add(holder.container);
            index++;
        }
        return kit.createRow(tiles, 8, Math.max(pageSize, tiles.size()));
    }
}
