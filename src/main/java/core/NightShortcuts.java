/*
 * The night home layout's shortcut list: the two built-in slots "movies" and "tv" always come
 * first, followed by at most five shortcuts of the user's own. The list is stored in the studio
 * settings under PREF_KEY as a "v1" line followed by one tab-separated line per shortcut (id,
 * package, app label, name, icon); an empty field stands for none.
 */
package core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.core.AppCategory;
import app.core.NightShortcut;
import tss.t.tslauncher.tv.R;

public final class NightShortcuts {
    public static final int MAX_CUSTOM = 5;
    public static final SettingKey PREF_KEY = new SettingKey("night_shortcuts", "night_shortcuts");
    public static final List DEFAULTS = Collections.unmodifiableList(Arrays.asList(
            new NightShortcut("movies", null, null, 6), new NightShortcut("tv", null, null, 6)));
    // The icons a shortcut can show, in the order the icon sheet lays them out.
    public static final List ICONS = Collections.unmodifiableList(Arrays.asList(
            "movies", "tv", "music", "photos", "games", "apps", "files", "clock", "star", "settings"));

    private NightShortcuts() {
    }

    public static int iconRes(String token) {
        switch (token) {
            case "movies":
                return R.drawable.ic_studio_play;
            case "tv":
                return R.drawable.ic_studio_screen;
            case "music":
                return R.drawable.ic_studio_mic;
            case "photos":
                return R.drawable.ic_studio_image;
            case "games":
                return R.drawable.ic_studio_spark;
            case "files":
                return R.drawable.ic_studio_files;
            case "clock":
                return R.drawable.ic_studio_clock;
            case "star":
                return R.drawable.ic_studio_star;
            case "settings":
                return R.drawable.ic_studio_settings;
            default:
                return R.drawable.ic_studio_grid;
        }
    }

    /**
     * A chosen icon wins; built-in slots show their own; otherwise the bound app's categories
     * decide, and "apps" is the fallback.
     */
    public static String iconToken(NightShortcut slot, Set categories) {
        if (slot.icon != null && ICONS.contains(slot.icon)) return slot.icon;
        if (slot.isVideoCategory()) return slot.id;
        if (categories.contains(AppCategory.VIDEO)) return "movies";
        if (categories.contains(AppCategory.TV)) return "tv";
        return "apps";
    }

    // The user's own shortcuts, in list order; only these can be moved, renamed or removed.
    public static ArrayList movable(List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            if (!((NightShortcut) item).isVideoCategory()) result.add(item);
        }
        return result;
    }

    public static boolean canAdd(List list) {
        return movable(normalize(list)).size() < MAX_CUSTOM;
    }

    /**
     * Built-ins first ("movies" then "tv", each from the list when present), then the user's
     * shortcuts with a non-blank id, each id once, at most MAX_CUSTOM; an unknown icon is dropped.
     */
    public static ArrayList normalize(List list) {
        ArrayList result = new ArrayList();
        for (Object builtIn : DEFAULTS) {
            NightShortcut found = (NightShortcut) builtIn;
            for (Object item : list) {
                if (((NightShortcut) item).id.equals(found.id)) {
                    found = (NightShortcut) item;
                    break;
                }
            }
            result.add(withKnownIcon(found));
        }
        Set<String> seen = new HashSet<>();
        int custom = 0;
        for (Object item : list) {
            NightShortcut slot = (NightShortcut) item;
            if (slot.isVideoCategory() || slot.id == null || slot.id.trim().isEmpty() || !seen.add(slot.id)) continue;
            if (custom++ >= MAX_CUSTOM) break;
            result.add(withKnownIcon(slot));
        }
        return result;
    }

    private static NightShortcut withKnownIcon(NightShortcut slot) {
        return slot.icon == null || ICONS.contains(slot.icon) ? slot : NightShortcut.copy(slot, null, null, null, null, 14);
    }

    /**
     * Reads the stored list from the settings map; a missing or unreadable value gives the
     * defaults. Text before the "v1" header, such as an encoding tag, is skipped.
     */
    public static ArrayList parse(Map values) {
        Object raw = values.get(PREF_KEY.name);
        String text = raw instanceof String ? (String) raw : null;
        int start = text == null ? -1 : text.indexOf("v1");
        if (start < 0) return new ArrayList(DEFAULTS);
        String[] lines = text.substring(start).split("\n");
        ArrayList list = new ArrayList();
        for (int i = 1; i < lines.length; i++) {
            String[] fields = Arrays.copyOf(lines[i].split("\t", -1), 5);
            if (fields[0] == null || fields[0].isEmpty()) continue;
            list.add(new NightShortcut(fields[0], emptyToNull(fields[1]), emptyToNull(fields[2]), emptyToNull(fields[3]), emptyToNull(fields[4])));
        }
        return normalize(list);
    }

    private static final Pattern PACKAGE_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+");

    /** The package name trimmed, or null when it is missing or not a well-formed package name. */
    public static String packageName(String pkg) {
        if (pkg == null) return null;
        String trimmed = pkg.trim();
        return trimmed.length() <= 255 && PACKAGE_NAME.matcher(trimmed).matches() ? trimmed : null;
    }

    /** The text cut to at most max chars; null stays null. */
    public static String truncate(int max, String text) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }

    private static String emptyToNull(String field) {
        return field == null || field.isEmpty() ? null : field;
    }
}
