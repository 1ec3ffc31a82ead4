/*
 * Collects launchable apps and turns them into JSON with optional inline icons. getLaunchableApps
 * first reads the installed-apps list from the application context. Only when that yields nothing
 * does it query the package manager for MAIN activities in the leanback and standard launcher
 * categories, leaving out this package. Either way it drops empty package names, keeps the first
 * entry per package and sorts the result. buildAppsJson takes entries up to a limit and attaches
 * base64 PNG icons from a shared cache until a character budget runs out.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tscore.dtos.AppInfoDTO;

public abstract class InstalledAppsHelper {
    /**
     * Shared across threads, this maps a package name to its base64 icon. An empty string is
     * stored after a failed load, so that load is not retried.
     */
    public static final ConcurrentHashMap iconCache = new ConcurrentHashMap();

    public static List getLaunchableApps(Context context) {
        Object installed;
        try {
            // Any failure reading the installed list leaves an empty source, which triggers the
            // package-manager fallback below.
            installed = ListUtils.toList(ProfileInstallUtils.getInstance().installedApps);
        } catch (Throwable error) {
            installed = new FailureResult3(error);
        }
        Object empty = EmptyListHolder.INSTANCE;
        Iterable source = (Iterable) (installed instanceof FailureResult3 ? empty : installed);
        ArrayList entries = new ArrayList(CollectionUtils3.sizeOrDefault(source, 10));
        List apps = entries;
        for (AppInfoDTO appInfoDTO : (Iterable<AppInfoDTO>) source) {
            entries.add(new AppEntry4(appInfoDTO.getPackageName(), appInfoDTO.getLabel().toString()));
        }
        // The fallback runs only when the first source gave no entries at all, never to fill out a
        // partial list.
        if (entries.isEmpty()) {
            Object launchable;
            try {
                PackageManager packageManager = context.getPackageManager();
                // Both categories are queried, so an app in both appears twice here until the
                // de-duplication step below collapses it.
                String[] categories = {"android.intent.category.LEANBACK_LAUNCHER", "android.intent.category.LAUNCHER"};
                ArrayList resolved = new ArrayList();
                for (String category : (Iterable<String>) ArrayUtils.listOf(categories)) {
                    CollectionUtils.addAll(resolved, packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory(category), 0));
                }
                ArrayList candidates = new ArrayList(CollectionUtils3.sizeOrDefault(resolved, 10));
                int resolvedCount = resolved.size();
                for (int index = 0; index < resolvedCount; index++) {
                    ResolveInfo resolveInfo = (ResolveInfo) resolved.get(index);
                    candidates.add(new AppEntry4(resolveInfo.activityInfo.packageName, resolveInfo.loadLabel(packageManager).toString()));
                }
                ArrayList otherApps = new ArrayList();
                int candidateCount = candidates.size();
                for (int index = 0; index < candidateCount; index++) {
                    Object candidate = candidates.get(index);
                    // The caller's own package is excluded so it never lists itself.
                    if (!AppHelpers2.equalsNullSafe(((AppEntry4) candidate).packageName, context.getPackageName())) {
                        otherApps.add(candidate);
                    }
                }
                launchable = otherApps;
            } catch (Throwable error) {
                launchable = new FailureResult3(error);
            }
            // A failure anywhere in the query makes the fallback yield an empty list rather than
            // throw.
            apps = (List) (!(launchable instanceof FailureResult3) ? launchable : empty);
        }
        ArrayList namedApps = new ArrayList();
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            Object app = iterator.next();
            if (((AppEntry4) app).packageName.length() > 0) {
                namedApps.add(app);
            }
        }
        HashSet seenPackages = new HashSet();
        ArrayList distinctApps = new ArrayList();
        int namedCount = namedApps.size();
        for (int index = 0; index < namedCount; index++) {
            Object app = namedApps.get(index);
            // HashSet.add returns false for a repeat, so the first entry per package wins and list
            // order is kept for the sort.
            if (seenPackages.add(((AppEntry4) app).packageName)) {
                distinctApps.add(app);
            }
        }
        return ListUtils.sortedWith(distinctApps, new SortComparator3(3));
    }

    /**
     * maxPng limits the total base64 characters of icons, and it is checked before each icon, so
     * the last icon added can go past it. For example, maxPng 1000 with 600-character icons adds
     * two icons (0 < 1000, then 600 < 1000, reaching 1200) and none after that.
     */
    public static JSONArray buildAppsJson(Context context, List apps, int limit, int maxPng) throws JSONException {
        int iconBytesUsed = 0;
        JSONArray array = new JSONArray();
        Iterator it = ListUtils.take(apps, limit).iterator();
        while (it.hasNext()) {
            AppEntry4 app = (AppEntry4) it.next();
            JSONObject json = new JSONObject().put("package", app.packageName).put("label", (Object) app.label);
            if (iconBytesUsed < maxPng) {
                String packageName = app.packageName;
                ConcurrentHashMap cache = iconCache;
                String icon = (String) cache.get(packageName);
                if (icon == null) {
                    Object encoded;
                    try {
                        Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
                        // Every icon is drawn into a fixed 48×48 ARGB bitmap, which is recycled
                        // once it has been compressed to PNG.
                        Bitmap createBitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                        applicationIcon.setBounds(0, 0, 48, 48);
                        applicationIcon.draw(new Canvas(createBitmap));
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        createBitmap.recycle();
                        // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks.
                        encoded = Base64.encodeToString(baos.toByteArray(), 2);
                    } catch (Throwable error) {
                        encoded = new FailureResult3(error);
                    }
                    if (encoded instanceof FailureResult3) {
                        encoded = null;
                    }
                    String b64 = (String) encoded;
                    if (b64 == null) {
                        b64 = "";
                    }
                    // If another thread cached this package first, its value is used, so every
                    // caller sees the same string.
                    String existing = (String) cache.putIfAbsent(packageName, b64);
                    if (existing != null) {
                        b64 = existing;
                    }
                    icon = b64;
                }
                // an empty cached value marks an icon that could not be loaded
                if (icon.length() == 0) {
                    icon = null;
                }

                // An app without a usable icon gets no icon key and does not count against the
                // budget.
                if (icon != null) {
                    json.put("icon", (Object) icon);
                    iconBytesUsed += icon.length();
                }
            }
            array.put(json);
        }
        return array;
    }
}
