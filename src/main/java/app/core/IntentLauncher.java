/*
 * Static helpers that start activities on a TV device: app launches, store pages, settings screens
 * and a video link. Each attempt wraps startActivity, turns a thrown exception into a
 * FailureResult3, and moves on to the next fallback, ending with a toast when every route fails.
 * openStore is the common last resort: launchTarget and launchApp hand over to it when an app is
 * not installed or cannot be started.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.core.DefaultApps.ConfigDefaultAppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.Unit;
import tss.t.tscore.TSApplication;
import tss.t.tscore.dtos.AppInfoDTO;

public abstract class IntentLauncher {

    /**
     * Opens the system app-details screen for pkg; NEW_TASK lets a non-activity context start it,
     * and exceptions reach the caller.
     */
    public static final void openAppDetails(final Context context, final String pkg) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:".concat(pkg)));
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Tries these routes in order: the application's own store-page opener; a market details
     * intent sent to each package in PackageList.packages; the same kind of intent sent to
     * storePkg and two fixed store packages; and finally a web details link to those packages. The
     * first start that does not throw ends the search.
     */
    public static final void openStore(final AppContext context, final String appPkg, final String storePkg) {
        Object r0;
        try {
            TSApplication.Companion.getClass();

            r0 = AppContext2.getInstance().openStorePage(context, appPkg);
        } catch (Throwable throwable2) {
            r0 = new FailureResult3(throwable2);
        }
        // Any exception from the application-level opener counts as not handled.
        if (r0 instanceof FailureResult3) {
            r0 = Boolean.FALSE;
        }

        if (((Boolean) r0)) return;

        final Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=".concat(appPkg)));
        // The caller's store package is forwarded as an extra only when it is non-empty.
        if (storePkg != null && storePkg.length() != 0) {
            intent.putExtra("extra:forward_store_pkg", storePkg);
        }

        // forwarded holds the outcome of the last attempt; because the loop stops at the first
        // success, it shows success only if some package accepted the intent, and it stays null
        // when the list is empty.
        ResultBox forwarded = null;
        Iterator iterator = PackageList.packages.iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            Object result;
            try {
                context.startActivity(intent.setPackage(str));
                result = Unit.instance;
            } catch (Throwable throwable3) {
                result = new FailureResult3(throwable3);
            }
            forwarded = new ResultBox(result);
            if (!(result instanceof FailureResult3)) {
                break;
            }
        }

        if (forwarded != null && true == !(forwarded.value instanceof FailureResult3)) {
            return;
        }

        final Intent marketIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=".concat(appPkg)));
        final Intent webIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(appPkg)));

        // Null or empty entries are filtered out below, so a missing storePkg just leaves the two
        // fixed packages.
        final Iterable packages = ArraySets.of(new String[]{storePkg, "com.android.vending", "zeasn.open.technical.tv.store"});
        final Collection filtered = new ArrayList();

        for (Object item : packages) {
            final String str = (String) item;
            if (str != null && str.length() != 0) {
                filtered.add(item);
            }
        }

        ResultBox r3 = null;
        for (Object item : (List)filtered) {
            final String str = (String) item;
            Object result;
            try {
                context.startActivity(marketIntent.setPackage(str));
                result = Unit.instance;
            } catch (Throwable throwable3) {
                result = new FailureResult3(throwable3);
            }

            r3 = new ResultBox(result);
            if (!(result instanceof FailureResult3)) {
                break;
            }
        }

        // The web link is tried only when no market intent started, including when the filtered
        // list was empty.
        if (r3 == null || true != !(r3.value instanceof FailureResult3)) {
            for (Object item : (List)filtered) {
                final String str = (String) item;
                Object result;
                try {
                    context.startActivity(webIntent.setPackage(str));
                    result = Unit.instance;
                } catch (Throwable throwable3) {
                    result = new FailureResult3(throwable3);
                }

                r3 = new ResultBox(result);
                if (!(result instanceof FailureResult3)) {
                    break;
                }
            }
        }

        if (r3 != null && true == !(r3.value instanceof FailureResult3)) {
            return;
        }
        // Reached only after every route threw.
        Toast.makeText(context, "Không tìm thấy cửa hàng", Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the installed app whose package name matches the target; if none is found, it opens
     * the store using the target's store package. Otherwise it uses the leanback intent when
     * componentName is empty and the regular launch intent when it is not, and it launches only if
     * that intent resolves.
     */
    public static final void launchTarget(final ConfigDefaultAppInfo target, final AppContext context) {
        AppListManager.Companion companion = AppListManager.Companion;
        Iterator iterator = ProfileInstallUtils.getInstance().getInstalledApps().iterator();
        Object candidate;
        // Linear search; candidate ends as null when the iterator runs out without a match.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!AppHelpers2.equalsNullSafe(((AppInfoDTO) candidate).getPackageName(), target.getPackageName()));
        final AppInfoDTO matchInstalled = (AppInfoDTO) candidate;
        if (matchInstalled == null) {
            openStore(context, target.getPackageName(), target.getAppStorePackage());
            return;
        }

        Intent launchIntent;
        if (matchInstalled.getComponentName().length() == 0) {
            launchIntent = matchInstalled.getLeanbackLaunchIntent(context);
        } else {
            launchIntent = matchInstalled.getLaunchIntent();
        }

        if (context.getPackageManager().resolveActivity(launchIntent, PackageManager.MATCH_ALL) != null) {
            // Only ActivityNotFoundException falls back to the store; other exceptions are
            // swallowed.
            try {
                context.startActivity(launchIntent);
            } catch (ActivityNotFoundException throwable) {
                openStore(context, target.getPackageName(), target.getAppStorePackage());
            } catch (Exception _ex) {
                // other launch failures are ignored
            }
        } else {
            openStore(context, target.getPackageName(), target.getAppStorePackage());
        }
    }

    /**
     * Dispatches by package: the app's own store package opens through the application instance,
     * and the TV settings package goes through dedicated settings fallbacks. Everything else
     * launches directly, falling back to openStore without a store package if the start throws.
     */
    public static final void launchApp(AppInfoDTO app, AppContext context) {
        AppInfoDTO app2;
        if (app.isTssStorePackage()) {
            TSApplication.Companion.getClass();

            AppContext2.getInstance().startRindoStore(context);
            return;
        }

        final boolean isSettings = AppHelpers2.equalsNullSafe(app.getPackageName(), "com.android.tv.settings");
        final Object unit = Unit.instance;
        if (isSettings) {
            // When this context's package is the tvbox launcher, the installed settings app is
            // started only if its leanback intent resolves. If it does not resolve, or the start
            // throws, the generic settings action is tried, and a toast reports a failure there.
            if (AppHelpers2.equalsNullSafe(context.getPackageName(), "tss.t.rindo.launcher.tvbox")) {
                AppListManager.Companion companion = AppListManager.Companion;
                Iterator iterator = ProfileInstallUtils.getInstance().getInstalledApps().iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!AppHelpers2.equalsNullSafe(((AppInfoDTO) candidate).getPackageName(), "com.android.tv.settings"));
                app2 = (AppInfoDTO) candidate;
                Intent intent = app2 != null ? app2.getLeanbackLaunchIntent(context) : null;
                if ((intent != null ? intent.resolveActivity(context.getPackageManager()) : null) != null) {
                    Object result;
                    try {
                        context.startActivity(intent);
                        result = unit;
                    } catch (Throwable throwable) {
                        result = new FailureResult3(throwable);
                    }

                    if (!(result instanceof FailureResult3)) {
                        return;
                    }
                }

                Object result4;
                try {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                    result4 = unit;
                } catch (Throwable throwable4) {
                    result4 = new FailureResult3(throwable4);
                }

                if (ResultBox.exceptionOrNull(result4) != null) {
                    Toast.makeText(context, "Cannot open TV Settings", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // For other host packages, result2 becomes false when no settings app or leanback
            // intent is found or the start throws, and false triggers the generic settings action.
            Intent settingsIntent0;
            Object result2;
            try {
                AppListManager.Companion companion = AppListManager.Companion;
                Iterator iterator = ProfileInstallUtils.getInstance().getInstalledApps().iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!AppHelpers2.equalsNullSafe(((AppInfoDTO) candidate).getPackageName(), "com.android.tv.settings"));
                app2 = (AppInfoDTO) candidate;
                settingsIntent0 = app2 == null ? null : app2.getLeanbackLaunchIntent(context);
                if (settingsIntent0 != null) {
                    context.startActivity(settingsIntent0);
                    result2 = true;
                } else {
                    // settingsIntent0 is null here, so this evaluates to true ^ true, which is
                    // false.
                    result2 = true ^ (settingsIntent0 == null);
                }

            } catch (Throwable throwable3) {
                result2 = new FailureResult3(throwable3);
            }

            if (result2 instanceof FailureResult3) result2 = Boolean.FALSE;

            if (!(Boolean)result2) {
                Object result5;
                try {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                    result5 = unit;
                } catch (Throwable throwable5) {
                    result5 = new FailureResult3(throwable5);
                }

                if (ResultBox.exceptionOrNull(result5) != null) {
                    Toast.makeText(context, "Cannot open Settings", Toast.LENGTH_SHORT).show();
                }
            }

            return;
        }

        Object result;
        // An empty componentName selects the leanback intent; otherwise the explicit launch intent
        // is used.
        if (app.getComponentName().length() == 0) {
            try {
                context.startActivity(app.getLeanbackLaunchIntent(context));
                result = unit;
            } catch (Throwable throwable6) {
                result = new FailureResult3(throwable6);
            }

            if (ResultBox.exceptionOrNull(result) != null) {
                openStore(context, app.getPackageName(), null);
            }
        } else {
            try {
                context.startActivity(app.getLaunchIntent());
                result = unit;
            } catch (Throwable throwable6) {
                result = new FailureResult3(throwable6);
            }

            if ((ResultBox.exceptionOrNull(result)) != null) {
                openStore(context, app.getPackageName(), null);
            }
        }
    }

    /**
     * Opens path with a VIEW intent, pinned to browserPkg when it is non-empty, and requests
     * fullscreen through an extra. If that throws, including the length() call on a null
     * browserPkg, a fixed package's main activity is launched through an intent URI instead. The
     * toast appears only if that fallback also throws.
     */
    public static final void openYoutube(final AppContext context, final String path, final String browserPkg) {
        Object unit;
        try {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(path));
                if (browserPkg.length() != 0) {
                    intent.setPackage(browserPkg);
                }

                intent.putExtra("force_fullscreen", true);
                context.startActivity(intent);
            } catch (Exception _ex) {
                context.startActivity(Intent.parseUri("intent:#Intent;action=android.intent.action.MAIN;package=com.google.android.youtube.tv;end", Intent.URI_INTENT_SCHEME));
            }

            unit = Unit.instance;
        } catch (Throwable throwable) {
            unit = new FailureResult3(throwable);
        }

        if (ResultBox.exceptionOrNull(unit) != null) {
            Toast.makeText(context, "Không thể mở Youtube", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the date settings screen only when an activity resolves its action. Each known
     * failure shows its own short toast, and every toast call is guarded so a toast failure never
     * escapes.
     */
    public static final void openDateSettings(final Context context) {
        Intent intent = new Intent("android.settings.DATE_SETTINGS");

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException throwable2) {
                try {
                    Toast.makeText(context, "Could not open Date & Time settings.", Toast.LENGTH_SHORT).show();
                } catch (Throwable throwable5) {

                }

            } catch (SecurityException throwable3) {
                try {
                    Toast.makeText(context, "Permission denied to open Date & Time settings.", Toast.LENGTH_SHORT).show();
                } catch (Throwable throwable4) {

                }
            }
            return;
        }

        try {
            Toast.makeText(context, "Date & Time settings not available on this device.", Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable6) {

        }

    }

    /**
     * Tries input connection, Bluetooth settings, then general settings, returning on the first
     * start that does not throw; the toast shows only if all three fail.
     */
    public static final void openSettings(final Context context) {
        String[] strArr = {"com.google.android.intent.action.CONNECT_INPUT", "android.settings.BLUETOOTH_SETTINGS", "android.settings.SETTINGS"};
        for (String str : strArr) {
            Object startActivityResult;
            try {
                context.startActivity(new Intent(str));
                startActivityResult = Unit.instance;
            } catch (Throwable th) {
                startActivityResult = new FailureResult3(th);
            }

            if (!(startActivityResult instanceof FailureResult3)) return;
        }

        try {
            Toast.makeText(context, "Cannot open Settings", Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable) {

        }

    }

}
