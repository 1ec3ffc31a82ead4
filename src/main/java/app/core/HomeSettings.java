/*
 * Reads and writes the launcher's home settings in the private "ts_home_settings" preferences file
 * and formats the clock, weekday date and lunar date shown on the home screen. Boolean settings
 * fall back to SETTING_DEFAULTS, and to true when a key has no default. All work is done by static
 * methods.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import tss.t.tslauncher.TSAppTV;
import tss.t.tslauncher.tv.R;

public final class HomeSettings {
    public static final HomeSettings INSTANCE = new HomeSettings();


    /**
     * The clock_24h setting picks "HH:mm" or "h:mm a", so the same instant shows as 14:05 or 2:05
     * PM in the default locale.
     */
    public static String formatClockTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        String string;
        if (getBooleanSetting(context, "clock_24h")) {
            string = "HH:mm";
        } else {
            string = "h:mm a";
        }

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and the
        // pattern can change between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string, Locale.getDefault());
        return simpleDateFormat.format(new Date(currentTimeMillis));
    }

    /**
     * Uses TSAppTV.instance rather than a caller's context, so it needs no activity but does need
     * the application instance to be set.
     */
    public static String formatCurrentDate() {
        TSAppTV.Companion.getClass();
        return formatWeekdayDate(TSAppTV.instance, System.currentTimeMillis());
    }

    /**
     * Returns the localized lunar month and day for today, or an empty string when there is no
     * lunar date or the conversion throws, so failures never reach the caller.
     */
    public static String getLunarDate(Context context) {
        Object lunarDateIfAvailable;
        try {
            ExceptionBase exceptionBase = LunarCalendarUtil.zone;
            LunarDate lunarDateIfAvailable2 = LunarCalendarUtil.toLunar(LocalDate.now());
            if (lunarDateIfAvailable2 == null) {
                return "";
            }
            // Leap months use their own format string; both formats receive the month, then the
            // day.
            lunarDateIfAvailable = context.getString(lunarDateIfAvailable2.leap ? R.string.personalize_lunar_date_leap : R.string.personalize_lunar_date,
                    lunarDateIfAvailable2.month, lunarDateIfAvailable2.day);
        } catch (Throwable th0) {
            // Catching Throwable also catches errors; the failure marker is then turned into ""
            // below.
            lunarDateIfAvailable = new FailureResult3(th0);
        }
        if (lunarDateIfAvailable instanceof FailureResult3) {
            lunarDateIfAvailable = "";
        }
        return (String) lunarDateIfAvailable;
    }

    /**
     * Goes through the application context, so callers using any context share one preferences
     * file.
     */
    public static boolean getBooleanSetting(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("ts_home_settings", Context.MODE_PRIVATE);
        Map defaults = (Map) HomeSettings.SETTING_DEFAULTS;
        Boolean defValue = (Boolean) defaults.get(key);
        // Keys missing from SETTING_DEFAULTS read as true: an unknown key returns true until it is
        // saved as false.
        boolean defaultValue = defValue != null ? defValue : true;
        return prefs.getBoolean(key, defaultValue);
    }


    /**
     * Returns 20 when no dim value has been saved; no range is enforced here.
     */
    public static int getWallpaperDim(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("ts_home_settings", Context.MODE_PRIVATE)
                .getInt("wallpaper_dim", 20);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("ts_home_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply() writes to disk in the background, but later reads through SharedPreferences see
        // the new value at once.
        editor.apply();
    }

    public static String formatWeekdayDate(Context context, long timestamp) {
        Resources res = context.getResources();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String[] weekdays = res.getStringArray(R.array.personalize_weekdays_short);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so dayIdx 0 to 6 indexes the array; an array that
        // is too short gives an empty day name.
        int dayIdx = cal.get(Calendar.DAY_OF_WEEK) - 1;
        String dayName = (dayIdx >= 0 && dayIdx < weekdays.length) ? weekdays[dayIdx] : "";
        // Calendar months are zero-based, hence the +1: a March timestamp formats as month 3.
        return res.getString(R.string.personalize_status_date, dayName,
                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1);
    }
    
    /**
     * Initialized after INSTANCE, which is safe because the constructor reads nothing from it.
     */
    public static final Object SETTING_DEFAULTS = MathUtils.mapOf(
            new Pair2("clock_24h", true),
            new Pair2("show_lunar", true),
            new Pair2("show_date", true),
            new Pair2("show_account", true),
            new Pair2("show_network_icons", true),
            new Pair2("show_bluetooth", false),
            new Pair2("row_youtube", true),
            new Pair2("row_recommendations", true),
            new Pair2("row_ram", true),
            new Pair2("focus_zoom", true),
            new Pair2("feed_enabled", true),
            new Pair2("", true),
            new Pair2("liquid_glass", false),
            new Pair2("wallpaper_bing_daily", false),
            new Pair2("wallpaper_user_chosen", false),
            new Pair2("wallpaper_keep_on_theme", true)
    );
}
