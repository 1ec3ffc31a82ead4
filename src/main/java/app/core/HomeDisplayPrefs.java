/*
 * Reads home-screen display preferences from the private ts_home_display SharedPreferences file
 * and applies them to views. Each getter falls back to a default when the stored value is missing
 * or not an accepted option, so callers never see an unknown value. applyHomeDisplay combines
 * font, style and size into FontSettings and hands them to a FontApplier kept in a view tag. That
 * applier is created and registered the first time a non-default setting is applied. cycleItem
 * steps through an option list and wraps at both ends.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class HomeDisplayPrefs {

    // ── 应用布局 ──────────────────────────────────────────────────────────

    /**
     * 每行应用数选项（0 = 使用默认值）。
     * All accepted values.
     */
    public static final List<Integer> APPS_PER_ROW_OPTIONS = ArrayUtils.listOf(
            0, 4, 5, 6, 7, 8
    );

    public static int getAppsPerRow(Context context) {
        int v = context.getApplicationContext()
                .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).getInt("apps_per_row", 0);
        Integer value = v;
        // A stored value that is not in the options, such as 3, becomes 0. The null check never
        // fails, because value is boxed from an int.
        return value != null && APPS_PER_ROW_OPTIONS.contains(value) ? value : 0;
    }

    public static int resolveAppsPerRow(Context context, int defaultCount) {
        int pref = getAppsPerRow(context);
        // 0 means "use the default": a stored 6 returns 6, while 0 or an unlisted value returns
        // defaultCount.
        if (APPS_PER_ROW_OPTIONS.contains(pref) && pref > 0) return pref;
        return defaultCount;
    }


    // ── 文本大小 ────────────────────────────────────────

    public static TextSize getHomeSize(Context ctx) {
        String raw = StringFormatter.getPrefString(ctx, "ts_home_display", Context.MODE_PRIVATE, "size", null);
        TextSize d = TextSize.DEFAULT;
        TextSize value;
        try {
            // valueOf throws for an empty or unknown name; mapping null to an empty string sends a
            // missing value down the same catch path to DEFAULT.
            value = TextSize.valueOf(raw == null ? "" : raw);
        } catch (Throwable e) {
            value = d;
        }
        return value;
    }

    // ── 字体 ──────────────────────────────────────────────────────────────

    public static FontFamily getHomeFont(Context ctx) {
        String raw = StringFormatter.getPrefString(ctx, "ts_home_display", Context.MODE_PRIVATE, "font", null);
        FontFamily d = FontFamily.DEFAULT;
        FontFamily value;
        try {
            // Same fallback as getHomeSize: a missing or unknown name yields FontFamily.DEFAULT.
            value = FontFamily.valueOf(raw == null ? "" : raw);
        } catch (Throwable e) {
            value = d;
        }
        return value;
    }

    public static FontStyle getHomeStyle(Context ctx) {
        String raw = StringFormatter.getPrefString(ctx, "ts_home_display", Context.MODE_PRIVATE, "style", null);
        FontStyle d = FontStyle.DEFAULT;
        FontStyle value;
        try {
            // A missing or unknown name yields FontStyle.DEFAULT.
            value = FontStyle.valueOf(raw == null ? "" : raw);
        } catch (Throwable e) {
            value = d;
        }
        return value;
    }

    /**
     * 将首页显示偏好（字体、样式、大小）应用到视图；尚未应用过且全为默认时跳过。
     *
     * @param view 目标视图
     */
    public static void applyHomeDisplay(View view) {
        Context ctx = view.getContext();
        Object existing = view.getTag(R.id.ts_home_display_applier);
        // A tag holding anything other than a FontApplier counts as absent and is overwritten
        // below.
        FontApplier existingApplier = (existing instanceof FontApplier) ? (FontApplier) existing : null;
        FontFamily font = getHomeFont(ctx);
        FontStyle style = getHomeStyle(ctx);
        float scale = getHomeSize(ctx).getFactor();
        FontSettings prefs = new FontSettings(font, style, scale);
        // 未应用过且全为默认：跳过
        if (existingApplier == null
                && font == FontFamily.DEFAULT
                && style == FontStyle.DEFAULT
                && scale == 1.0f) return;
        FontApplier applier;
        if (existingApplier == null) {
            applier = new FontApplier(view);
            view.setTag(R.id.ts_home_display_applier, applier);
            // Registered only when the applier is created, so the same applier also reacts to
            // later global layouts of this view tree.
            view.getViewTreeObserver().addOnGlobalLayoutListener(applier);
        } else {
            applier = existingApplier;
        }
        // Once an applier exists, even default settings are applied, so switching back to defaults
        // resets views that were already changed.
        applier.settings = prefs;
        applier.applyToView(view);
    }

    /**
     * @param current 当前值
     * @param increment 增量
     * @return 增量后的值
     */
    public static Object cycleItem(List list, Object current, int increment) {
        // An item not found in the list is treated as index 0.
        int index = list.indexOf(current);
        if (index < 0) index = 0;
        // The second modulo handles negative increments. With 6 items, index 1 and increment −3
        // give (1 − 3) % 6 = −2, then (−2 + 6) % 6 = 4. An empty list makes the modulo throw
        // ArithmeticException.
        index = (index + increment) % list.size();
        return list.get((index + list.size()) % list.size());
    }

}
