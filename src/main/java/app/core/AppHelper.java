/*
 * Reads and writes the launcher's app data: the recent-apps list kept in the "ts_recent_apps"
 * preferences, app icons, banners and an averaged banner colour, and the launchable-app list built
 * from package manager queries. Every package-manager or drawing call is wrapped so that a thrown
 * exception becomes a FailureResult3, which is then swapped for null, -1, an empty list or the
 * caller's fallback. The static caches are shared by all callers: banners and icons go through
 * iconCache, and getDominantColor builds on loadBanner. launch, through addRecentApp, updates the
 * recent list that getRecentApps, getLastUsedTime and orderByRecent read back.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class AppHelper {
    /**
     * Same set object as PackageConfig.excludedPackages; getLaunchableApps drops any package found
     * in it.
     */
    public static final Set excludedPackages = PackageConfig.excludedPackages;
    /**
     * Holds both icons and banners, told apart by the "i:" and "b:" key prefixes. With the default
     * LruCache sizing, 80 counts entries, not bytes.
     */
    public static final LruCache iconCache = new LruCache(80);
    /**
     * Keyed by the bare package name and holding Integer colours, so it never clashes with
     * iconCache keys.
     */
    public static final LruCache colorCache = new LruCache(120);

    /**
     * Returns package names newest first, in the order addRecentApp stored them; returns an empty
     * list when nothing has been saved.
     */
    public static ArrayList getRecentApps(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("ts_recent_apps", 0).getString("recent", "");
        AppHelpers2.requireNonNull(string);
        CharSequence charSequence = (CharSequence) string;
        char[] charArray = new char[1];
        char[] cArr = charArray;
        charArray[0] = ',';
        Iterable parts = StringUtils.split(charSequence, cArr, 6);
        ArrayList arrayList = new ArrayList();
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object item = next;
            // Drops empty pieces, so the "" default and any stray delimiters yield no entries.
            if (!StringUtils.isBlank((String) item)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Returns the cached icon, or loads and caches it; returns null if the lookup throws, for
     * example for an uninstalled package.
     */
    public static Drawable loadIcon(PackageManager packageManager, String packageName) {
        String cacheKey = "i:".concat(packageName);
        LruCache lruCache = iconCache;
        Drawable drawable = (Drawable) lruCache.get(cacheKey);
        if (drawable == null) {
            Object icon;
            try {
                icon = packageManager.getApplicationIcon(packageName);
            } catch (Throwable e) {
                icon = new FailureResult3(e);
            }
            // Failures are not cached, so a package that was missing is looked up again on the
            // next call.
            Drawable drawable2 = (Drawable) (icon instanceof FailureResult3 ? null : icon);
            if (drawable2 != null) {
                String cacheKey2 = "i:".concat(packageName);
                lruCache.put(cacheKey2, drawable2);
                return drawable2;
            }
            return null;
        }
        return drawable;
    }

    /**
     * Same caching scheme as loadIcon but under the "b:" key, so a package can have a banner entry
     * and an icon entry at once.
     */
    public static Drawable loadBanner(PackageManager packageManager, String packageName) {
        String cacheKey = "b:".concat(packageName);
        LruCache lruCache = iconCache;
        Drawable drawable = (Drawable) lruCache.get(cacheKey);
        if (drawable == null) {
            Object banner;
            try {
                banner = packageManager.getApplicationBanner(packageName);
                // For apps without a banner, the icon is stored under the banner key; isBanner can
                // tell the two apart by shape.
                if (banner == null) {
                    banner = packageManager.getApplicationIcon(packageName);
                }
            } catch (Throwable e) {
                banner = new FailureResult3(e);
            }
            Drawable drawable2 = (Drawable) (banner instanceof FailureResult3 ? null : banner);
            if (drawable2 != null) {
                String cacheKey2 = "b:".concat(packageName);
                lruCache.put(cacheKey2, drawable2);
                return drawable2;
            }
            return null;
        }
        return drawable;
    }

    /**
     * True only when width exceeds 1.3 times height: 320x180 gives 320 > 234, true; a 100x100 icon
     * gives false.
     */
    public static boolean isBanner(Drawable drawable) {
        return drawable != null && ((double) drawable.getIntrinsicWidth()) > ((double) drawable.getIntrinsicHeight()) * 1.3d;
    }

    /**
     * Reads the timestamp that addRecentApp writes; returns 0 for a package that was never
     * launched through it.
     */
    public static long getLastUsedTime(Context context, String packageName) {
        return context.getApplicationContext().getSharedPreferences("ts_recent_apps", 0).getLong("t_".concat(packageName), 0L);
    }

    /**
     * Returns -1 when getApplicationInfo throws, for example when the package is not installed.
     */
    public static int getAppCategory(PackageManager packageManager, String packageName) {
        Object category;
        try {
            category = packageManager.getApplicationInfo(packageName, 0).category;
        } catch (Throwable e) {
            category = new FailureResult3(e);
        }
        Integer fallback = -1;
        return ((Number) (category instanceof FailureResult3 ? fallback : category)).intValue();
    }

    /**
     * The first computed value is cached per package, even when it is this call's fallback. Later
     * calls then return that value whatever fallback they pass. When no banner or drawable copy
     * can be obtained, the fallback is returned without being cached.
     */
    public static int getDominantColor(PackageManager packageManager, String packageName, int fallback) {
        LruCache lruCache = colorCache;
        Integer cachedColor = (Integer) lruCache.get(packageName);
        Integer colorInt = cachedColor;
        if (cachedColor == null) {
            Drawable bannerDrawable = loadBanner(packageManager, packageName);
            if (bannerDrawable != null) {
                // Draws into a fresh copy of the cached drawable, so the setBounds below never
                // changes the instance held in iconCache.
                Drawable.ConstantState constantState = bannerDrawable.getConstantState();
                if (constantState != null) {
                    Drawable newDrawable = constantState.newDrawable();
                    Drawable mutableDrawable = newDrawable;
                    if (newDrawable != null) {
                        Drawable mutate = mutableDrawable.mutate();
                        Drawable drawable = mutate;
                        if (mutate != null) {
                            Object colorResult;
                            try {
                                // Averages the opaque pixels of a 12x12 rendering, weighted by alpha, saturation and brightness
                                Bitmap bitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                drawable.setBounds(0, 0, 12, 12);
                                drawable.draw(canvas);
                                float[] hsv = new float[3];
                                double redSum = 0.0d;
                                double greenSum = 0.0d;
                                double blueSum = 0.0d;
                                double weightSum = 0.0d;
                                for (int y = 0; y < 12; y++) {
                                    for (int x = 0; x < 12; x++) {
                                        int pixel = bitmap.getPixel(x, y);
                                        double alpha = ((double) Color.alpha(pixel)) / 255.0d;
                                        // Skips pixels below half opacity: alpha byte 127 gives
                                        // 0.498 and is skipped, while 128 gives 0.502 and is kept.
                                        if (alpha < 0.5d) {
                                            continue;
                                        } else {
                                            Color.colorToHSV(pixel, hsv);
                                            // A fully opaque white pixel (s=0, v=1) weighs
                                            // 1*0.15*1.2=0.18. A pure saturated one (s=1, v=1)
                                            // weighs 1*1.15*1.2=1.38, so grey areas pull the
                                            // average about 7.7 times less.
                                            double weight = alpha * (hsv[1] + 0.15d) * (hsv[2] + 0.2d);
                                            redSum += ((double) Color.red(pixel)) * weight;
                                            greenSum += ((double) Color.green(pixel)) * weight;
                                            blueSum += ((double) Color.blue(pixel)) * weight;
                                            weightSum += weight;
                                        }
                                    }
                                }
                                bitmap.recycle();
                                // weightSum stays 0 only when every sampled pixel was skipped, for
                                // example for a fully transparent drawable.
                                colorResult = weightSum <= 0.0d ? Integer.valueOf(fallback) : Integer.valueOf(Color.rgb((int) (redSum / weightSum), (int) (greenSum / weightSum), (int) (blueSum / weightSum)));
                            } catch (Throwable e) {
                                colorResult = new FailureResult3(e);
                            }
                            Integer fallbackValue = Integer.valueOf(fallback);
                            int color = ((Number) (colorResult instanceof FailureResult3 ? fallbackValue : colorResult)).intValue();
                            lruCache.put(packageName, Integer.valueOf(color));
                            return color;
                        }
                    }
                }
            }
            return fallback;
        }
        return colorInt.intValue();
    }

    /**
     * Ignores blank names and this launcher's own package. Otherwise it moves the package to the
     * front, keeps at most 20 entries, stamps its last-use time and increments its launch count.
     */
    public static void addRecentApp(Context context, String packageName) {
        if (!StringUtils.isBlank(packageName) && !packageName.equals(context.getPackageName())) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences("ts_recent_apps", 0);
            SharedPreferences prefs = sp;
            List single = Collections.singletonList(packageName);
            ArrayList recentList = getRecentApps(context);
            ArrayList arrayList = new ArrayList();
            Iterator it = recentList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Object item = next;
                // Removes an existing entry first so that each package appears once. For example,
                // "a,b,c" plus "b" becomes "b,a,c".
                if (!AppHelpers2.equalsNullSafe((String) item, packageName)) {
                    arrayList.add(item);
                }
            }
            List updated = ListUtils.take(ListUtils.concat(single, arrayList), 20);
            AppHelpers2.requireNonNull(prefs);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("recent", ListUtils.joinToString(updated, ",", null, null, null, 62));
            edit.putLong("t_".concat(packageName), System.currentTimeMillis());
            // The "n_" counter starts at 0 for a new package, so its first launch stores 1.
            edit.putInt("n_".concat(packageName), prefs.getInt("n_".concat(packageName), 0) + 1);
            // apply() writes in the background, so a getRecentApps call made right after still
            // reads the new values from the in-memory preferences.
            edit.apply();
        }
    }

    /**
     * Puts the recent apps first in recency order, then the others in their given order. For
     * example, apps [A,B,C] with recent [C,X,A] give [C,A,B]; X is skipped because it is not in
     * apps.
     */
    public static ArrayList orderByRecent(Context context, List apps) {
        ArrayList recentList = getRecentApps(context);
        int initialCapacity = MathUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(apps, 10));
        if (initialCapacity < 16) {
            initialCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(initialCapacity);
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object item = next;
            // With duplicate package names the map keeps the last one for the recent part, while
            // the loop below keeps every non-recent duplicate.
            linkedHashMap.put(((AppInfo3) item).packageName, item);
        }
        LinkedHashMap linkedHashMap2 = linkedHashMap;
        ArrayList arrayList = new ArrayList();
        Iterator it2 = recentList.iterator();
        while (it2.hasNext()) {
            AppInfo3 appInfo3 = (AppInfo3) linkedHashMap2.get((String) it2.next());
            if (appInfo3 != null) {
                arrayList.add(appInfo3);
            }
        }
        ArrayList arrayList2 = arrayList;
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = apps.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            Object item2 = next2;
            // Tested against the full recent list, so an app is never both in the recent part and
            // in the rest.
            if (!recentList.contains(((AppInfo3) item2).packageName)) {
                arrayList3.add(item2);
            }
        }
        return ListUtils.concat(arrayList2, arrayList3);
    }

    /**
     * Collects one entry per package from MAIN activities in both launcher categories. It skips
     * this app and excluded packages, then sorts the result with ComparatorFactory(4).
     */
    public static List getLaunchableApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Leanback is queried first, so a package that has both kinds of activity keeps its
        // leanback activity and category.
        Iterable categories = ArrayUtils.listOf(new String[]{"android.intent.category.LEANBACK_LAUNCHER", "android.intent.category.LAUNCHER"});
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            String category = (String) it.next();
            Object queryResult;
            try {
                queryResult = packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory(category), 0);
            } catch (Throwable e) {
                queryResult = new FailureResult3(e);
            }
            // A failed query for one category yields no entries for it but does not stop the other
            // category.
            if (queryResult instanceof FailureResult3) {
                queryResult = EmptyListHolder.INSTANCE;
            }
            Iterator it2 = ((List) queryResult).iterator();
            while (it2.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it2.next();
                String appPackage = resolveInfo.activityInfo.packageName;
                // The containsKey check keeps only the first activity found per package.
                if (!AppHelpers2.equalsNullSafe(appPackage, context.getPackageName()) && !excludedPackages.contains(appPackage) && !linkedHashMap.containsKey(appPackage)) {
                    Intent intent = new Intent("android.intent.action.MAIN").addCategory(category).setClassName(appPackage, resolveInfo.activityInfo.name).addFlags(270532608);
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    AppHelpers2.requireNonNull(appPackage);
                    ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                    // Category 0 is CATEGORY_GAME, 0x2000000 is FLAG_IS_GAME
                    boolean isGame = applicationInfo != null && (applicationInfo.category == 0 || (applicationInfo.flags & 33554432) != 0);
                    // The isGame flag comes from the application's category or flags, not from the
                    // activity.
                    AppInfo3 appInfo3 = new AppInfo3(label, appPackage, intent, isGame);
                    linkedHashMap.put(appPackage, appInfo3);
                }
            }
        }
        return ListUtils.sortedWith(linkedHashMap.values(), new ComparatorFactory(4));
    }

    /**
     * Starts the stored intent, falls back to LauncherHelper.launchApp if that throws, and then
     * records the package as recent.
     */
    public static void launch(Context context, AppInfo3 app) {
        String appPackage = app.packageName;
        Object outcome;
        try {
            context.startActivity(app.intent);
            outcome = Unit.instance;
        } catch (Throwable e) {
            outcome = new FailureResult3(e);
        }
        if (outcome instanceof FailureResult3) {
            LauncherHelper.launchApp(context, appPackage);
        }
        // Runs after either path, as long as the fallback call returns normally.
        addRecentApp(context, appPackage);
    }
}
