/*
 * Keeps the app's chosen language and applies it. On API 33 and later the choice lives in the
 * platform LocaleManager; older releases keep a tag in device-protected shared preferences and
 * apply it by wrapping contexts. getLocaleSetting reads whichever source applies, resolveLocale
 * falls back to the system locale, and applyToProcess pushes the result into process defaults and
 * application resources. Nearly every step catches Throwable into a FailureResult3 and turns it
 * into null or a log line, so callers get a fallback rather than an exception.
 */
package app.core;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import app.core.Unit;
import tss.t.tslauncher.ui.main.MainActivity;

public abstract class AppLocaleManager {

    private static final String PREFS_NAME = "ts_app_language";
    private static final String KEY_TAG = "tag";
    private static final String KEY_WRITTEN_SDK = "written_sdk";
    private static final String LOG_TAG = "LocaleStore";

    /** Last resolved language tag, updated by [refreshLanguageTag]. */
    public static volatile String cachedLanguageTag;

    /**
     * Set only by refreshLanguageTag, when the tag changes while a MainActivity is tracked;
     * nothing in this class clears it.
     */
    public static boolean recreatePending = false;
    public static int sdkState = 0;
    /**
     * Weak keys let tracked activities be collected without explicit removal. refreshLanguageTag
     * casts every key to Activity, so only activities may be put in.
     */
    public static final WeakHashMap activities = new WeakHashMap();
    public static final ActivityLifecycleTracker localeLock = new ActivityLifecycleTracker(2);

    /** The screens' name for wrapContext. */
    public static Context wrap(Context context) {
        return wrapContext(context);
    }

    public static Context wrapContext(Context context) {
        Object resources;
        // This runs only before API 33. From 33 on, the input context is returned untouched and
        // the locale comes from LocaleManager through getLocaleSetting.
        if (!isAndroid13OrLater()) {
            Object locale;
            try {
                AppLocale appLocale = AppLanguageResolver.fromLanguageTag(readStoredTag(context));
                locale = appLocale.toLocale();
            } catch (Throwable th) {
                locale = new FailureResult3(th);
            }
            // Any failure while reading or parsing the stored tag leaves locale null, so the
            // context is returned unchanged.
            if (locale instanceof FailureResult3) locale = null;
            Locale locale2 = (Locale) locale;
            // Wrapping is skipped when the first configured locale already equals the stored one.
            if (locale2 != null && !AppHelpers2.equalsNullSafe(context.getResources().getConfiguration().getLocales().get(0), locale2)) {
                try {
                    Configuration configuration = context.getResources().getConfiguration();
                    Configuration c = new Configuration(configuration);
                    c.setLocale(locale2);
                    c.setLayoutDirection(locale2);

                    resources = context.createConfigurationContext(c).getResources();
                } catch (Throwable th) {
                    resources = new FailureResult3(th);
                }
                if (resources instanceof FailureResult3) resources = null;
                Resources resources2 = (Resources) resources;
                if (resources2 != null) {
                    // Only the Resources of the configuration context are kept, paired with the
                    // original context.
                    return new ResourcesContextWrapper(context, resources2);
                }
            }
        }
        return context;
    }

    /**
     * Tries three sources in order: LocaleManager system locales on API 33 and later, then the
     * system Resources configuration, then Locale.getDefault(). A null or empty list at one step
     * falls through to the next.
     */
    public static Locale getSystemLocale(Context context) {
        if (isAndroid13OrLater()) {
            Object systemLocales;
            try {
                LocaleManager lm = (LocaleManager) context.getSystemService(LocaleManager.class);
                systemLocales = lm != null ? lm.getSystemLocales() : null;
            } catch (Throwable t) {
                systemLocales = new FailureResult3(t);
            }
            LocaleList ll = systemLocales instanceof FailureResult3 ? null : (LocaleList) systemLocales;

            if (ll != null) {
                LocaleList nonEmpty = ll.isEmpty() ? null : ll;
                if (nonEmpty != null) {
                    return nonEmpty.get(0);
                }
            }
        }

        LocaleList configLocales = Resources.getSystem().getConfiguration().getLocales();
        LocaleList nonEmptyConfig = configLocales.isEmpty() ? null : configLocales;
        if (nonEmptyConfig != null) {
            Locale first = nonEmptyConfig.get(0);
            if (first != null) {
                return first;
            }
        }

        Locale locale = Locale.getDefault();
        return locale;
    }

    public static Context applyDensityOverride(Context context) {
        Context workingContext = context;
        // Uses the same stored-tag lookup as wrapContext, but keeps the whole configuration
        // context and logs failures. A null locale keeps the original context.
        if (!isAndroid13OrLater()) {
            Object wrapped = null;
            try {
                Locale locale = AppLanguageResolver.fromLanguageTag(readStoredTag(context)).toLocale();
                if (locale != null) {
                    Configuration configuration = context.getResources().getConfiguration();
                    Configuration c = new Configuration(configuration);
                    c.setLocale(locale);
                    c.setLayoutDirection(locale);
                    wrapped = context.createConfigurationContext(c);
                }
            } catch (Throwable th) {
                wrapped = new FailureResult3(th);
            }
            if (wrapped != null) {
                Throwable error = ResultBox.exceptionOrNull(wrapped);
                if (error == null) {
                    workingContext = (Context) wrapped;
                } else {
                    Log.w(LOG_TAG, "wrap failed", error);
                }
            }
        }
        Object adjusted;
        try {
            Resources resources = workingContext.getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();

            int widthPx = dm.widthPixels;
            int heightPx = dm.heightPixels;
            int systemDpi = config.densityDpi;

            int longSide = Math.max(widthPx, heightPx);
            Integer targetDpi = null;

            // Pick a density at which the long side spans 960dp, unless it is within 2% of the current one.
            if (longSide > 0 && systemDpi > 0) {
                int computed = (longSide * 160) / 960;
                if (Math.abs(computed - systemDpi) > systemDpi / 50) {
                    targetDpi = computed;
                }
            }

            if (targetDpi == null) {
                adjusted = workingContext;
            } else {
                int finalDpi = targetDpi;
                int finalLongSide = Math.max(dm.widthPixels, dm.heightPixels);
                int finalShortSide = Math.min(dm.widthPixels, dm.heightPixels);

                Configuration overrideConfig = new Configuration(config);
                overrideConfig.densityDpi = finalDpi;
                // The long side is always written as the width, and the short side as both height
                // and smallest width; with the numbers above that gives 960dp by 432dp.
                overrideConfig.screenWidthDp = (finalLongSide * 160) / finalDpi;
                overrideConfig.screenHeightDp = (finalShortSide * 160) / finalDpi;
                overrideConfig.smallestScreenWidthDp = (finalShortSide * 160) / finalDpi;

                adjusted = workingContext.createConfigurationContext(overrideConfig);
            }
        } catch (Throwable th) {
            adjusted = new FailureResult3(th);
        }

        // Any failure falls back to the locale-wrapped workingContext. This includes a computed
        // density of 0 (a long side under 6 px), which makes the divisions throw.
        if (adjusted instanceof FailureResult3) {
            adjusted = null;
        }
        return adjusted != null ? (Context) adjusted : workingContext;
    }

    public static Locale resolveLocale(Context context) {
        Locale locale = getLocaleSetting(context).toLocale();
        // When the setting yields no locale, the system locale is used instead.
        return locale != null ? locale : getSystemLocale(context);
    }

    public static void applyToProcess(Context context) {
        Object result;
        try {
            Locale locale = getLocaleSetting(context).toLocale();
            LocaleList resolvedList;
            if (locale != null) {
                resolvedList = new LocaleList(locale);
            } else {
                // With no app choice, the system configuration's locale list is applied.
                resolvedList = Resources.getSystem().getConfiguration().getLocales();
            }

            // Apply to process
            LocaleList.setDefault(resolvedList);
            Locale primary = resolvedList.get(0);
            Locale.setDefault(primary);

            // Update global resources
            Context appContext = context.getApplicationContext();
            Resources globalRes = appContext.getResources();
            Configuration globalConfig = new Configuration(globalRes.getConfiguration());
            globalConfig.setLocales(resolvedList);
            globalConfig.setLayoutDirection(primary);

            // Updates the application's Resources in place, so later lookups through the
            // application context see the new locales.
            globalRes.updateConfiguration(globalConfig, globalRes.getDisplayMetrics());

            // Unit.instance only marks success; errors are logged and never rethrown.
            result = Unit.instance;
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        Throwable error = ResultBox.exceptionOrNull(result);
        if (error != null) {
            Log.w(LOG_TAG, "applyToProcess failed", error);
        }
    }

    /**
     * There is no version check here. Any failure, including LocaleManager being unavailable,
     * yields null; getLocaleSetting only calls this on API 33 and later.
     */
    public static LocaleList readApplicationLocales(Context context) {
        Object applicationLocales;
        try {
            LocaleManager lm = (LocaleManager) context.getSystemService(LocaleManager.class);
            applicationLocales = lm != null ? lm.getApplicationLocales() : null;
        } catch (Throwable t) {
            applicationLocales = new FailureResult3(t);
        }
        return applicationLocales instanceof FailureResult3 ? null : (LocaleList) applicationLocales;
    }


    public static AppLocale getLocaleSetting(Context context) {

        if (isAndroid13OrLater()) {
            LocaleList ll = readApplicationLocales(context);
            // A null list means the platform could not be queried, so the stored tag is used. An
            // empty list means no per-app locale is set and maps to AppLocale.SYSTEM.
            if (ll != null) {
                if (ll.isEmpty()) return AppLocale.SYSTEM;
                Locale first = ll.get(0);
                return AppLanguageResolver.fromLocale(first);
            }
        }
        return AppLanguageResolver.fromLanguageTag(readStoredTag(context));
    }


    public static void saveApplicationLocales(Context context, AppLocale locale) {
        Object unit;
        try {
            LocaleManager lm = (LocaleManager) context.getSystemService(LocaleManager.class);

            if (lm != null) {
                LocaleList targetList;
                // An empty list clears the per-app override. Only LocaleManager is updated here;
                // the stored tag needs a separate persistLanguageTag call.
                if (locale.isSystemDefault()) {
                    targetList = LocaleList.getEmptyLocaleList();
                } else {
                    targetList = LocaleList.forLanguageTags(locale.toLanguageTags());
                }
                lm.setApplicationLocales(targetList);
            }

            unit = Unit.instance;
        } catch (Throwable th) {
            unit = new FailureResult3(th);
        }

        Throwable error = ResultBox.exceptionOrNull(unit);
        if (error != null) {
            Log.w(LOG_TAG, "setApplicationLocales failed", error);
        }
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static String readStoredTag(Context context) {
        Object tag;
        try {
            // Device-protected storage stays readable before the user unlocks the device, so the
            // tag is available early.
            tag = context.createDeviceProtectedStorageContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_TAG, "");
        } catch (Throwable th) {
            tag = new FailureResult3(th);
        }

        if (tag instanceof FailureResult3) {
            tag = null;
        }
        // Returns "" for a missing key and for any exception, never null.
        return tag != null ? (String) tag : "";
    }

    public static void persistLanguageTag(Context context, String tag) {
        try {
            // Stores the current SDK level next to the tag. apply() writes asynchronously, and any
            // exception is swallowed without logging.
            context.createDeviceProtectedStorageContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_TAG, tag)
                    .putInt(KEY_WRITTEN_SDK, Build.VERSION.SDK_INT)
                    .apply();
        } catch (Throwable ignored) {
        }
    }

    public static void refreshLanguageTag(Context context) {
        Object tag;
        try {
            Locale locale = resolveLocale(context);
            tag = locale.toLanguageTag();
        } catch (Throwable th) {
            tag = new FailureResult3(th);
        }
        // When resolution fails, the cached tag is left as it was.
        String resolvedTag = tag instanceof FailureResult3 ? null : (String) tag;
        if (resolvedTag == null) return;

        String prev = AppLocaleManager.cachedLanguageTag;
        AppLocaleManager.cachedLanguageTag = resolvedTag;
        // The first successful call only seeds the cache. A recreate is flagged only on a real
        // change from a previously known tag.
        if (prev == null || prev.equals(resolvedTag)) return;

        Set current = activities.keySet();
        if (current.isEmpty()) return;

        Iterator iterator = current.iterator();
        while (iterator.hasNext()) {
            // Stops at the first tracked MainActivity; other activities alone never set the flag.
            if (((Activity) iterator.next()) instanceof MainActivity) {
                recreatePending = true;
                return;
            }
        }
    }
}
