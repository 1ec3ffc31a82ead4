/*
 * Static helpers for the launcher: opening links, deep links and feed items, building tiles and
 * rows for the home rails, listing installed apps with size and date text, clearing or fetching
 * the paired account, checking index arguments, and walking the chunks of a WAV stream. Most calls
 * that can fail are wrapped so that the failure becomes a FailureResult3, which is then turned
 * into false, an empty list or zero bytes instead of an exception. The account helpers share the
 * "ts_account" preferences file: fetchPairedAccount writes the email and name, clearAccountState
 * removes them, and isSignedIn reads the access token.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.CollationKey;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import tss.t.tslauncher.browser.BrowserActivity;
import tss.t.tslauncher.notifications.TsNotificationListener;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.AppListEditorActivity;

public abstract class LauncherUtils2 {

    /**
     * Shared logger instances, each built with the same level argument and a distinct tag; none of
     * these helpers reads them.
     */
    public static final PlayCoreLogger completingAlready = new PlayCoreLogger(6, "COMPLETING_ALREADY", false);
    public static final PlayCoreLogger completingWaitingChildren = new PlayCoreLogger(6, "COMPLETING_WAITING_CHILDREN", false);
    public static final PlayCoreLogger completingRetry = new PlayCoreLogger(6, "COMPLETING_RETRY", false);
    public static final PlayCoreLogger tooLateToCancel = new PlayCoreLogger(6, "TOO_LATE_TO_CANCEL", false);
    public static final PlayCoreLogger sealed = new PlayCoreLogger(6, "SEALED", false);
    /**
     * The two BoolFlag values differ only in their constructor argument, so callers can compare
     * against fixed shared instances instead of allocating new ones.
     */
    public static final BoolFlag unlocked = new BoolFlag(false);
    public static final BoolFlag locked = new BoolFlag(true);
    /**
     * Must stay declared above sharedDispatcher: static fields are initialized in source order, so
     * moving it below would hand the dispatcher a null limiter.
     */
    public static final SemaphoreLimiter sharedLimiter = new SemaphoreLimiter(1, 1);
    public static final DispatcherHolder sharedDispatcher = new DispatcherHolder(sharedLimiter);
    /**
     * Volatile, so a write from one thread is seen by reads on other threads without extra
     * locking.
     */
    public static volatile boolean initialized;
    public static UserManager userManager;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat timeFormat;

    /**
     * Lays a four-column grid of the direct apps below the current vertical position, filling the
     * rest of the row down to a bottom edge of 502.
     */
    public static final void addMatrixSection(TileFactory factory, FrameLayout feedRow, RailContext ctx,
                                              IntBox2 yPos, ArrayList directApps, StudioList list) {
        AppGridView grid = ChannelHelper.createRowView(ctx, "matrix", directApps, 4,
                TileStyle.RETRO, 64, 7, true, list, null, 512);
        int left = 234;
        int width = 668;
        // The height shrinks as yPos grows: with yPos.value 100 the grid gets 502 - 100 = 402.
        int height = 502 - yPos.value;
        factory.addPositionedView(feedRow, grid, left, yPos.value, width, height);
    }

    /**
     * Returns false only for non-http(s) schemes, so the caller can try other handlers; every
     * other path counts as handled.
     */
    public static boolean openHttpUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (!Checks.equalsNullSafe(uri.getScheme(), "http") && !Checks.equalsNullSafe(uri.getScheme(), "https")) {
            return false;
        }
        // A link the checker rejects still returns true, so callers treat it as handled and show
        // no error, even though nothing is opened.
        if (!LinkPolicy.isAllowed(context, url, null)) {
            return true;
        }
        Intent intent = new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The resolved browser is tried first; if it is null, missing or refuses the intent,
        // control drops to the in-app browser below.
        String browser = BrowserResolver.resolveBrowser(context);
        if (browser != null) {
            try {
                // A copy is pinned to the package so the shared intent stays unpinned for any
                // later use.
                context.startActivity(new Intent(intent).setPackage(browser));
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
            }
        }
        // No external browser could take the link: fall back to the built-in one.
        context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Returns true when an external activity was started or the checker blocked the link, and
     * false when the target points back at this app or no activity accepted it; URISyntaxException
     * from parsing reaches the caller.
     */
    public static boolean openDeepLink(Context context, String target) throws URISyntaxException {
        Intent intent;
        if (StringUtil.startsWith(target, "intent:", false)) {
            intent = Intent.parseUri(target, 1);
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
        }
        // Clearing the component and selector leaves only the action, data and package to choose
        // the target, so an intent: URI cannot name an exact activity.
        intent.setComponent(null);
        intent.setSelector(null);
        // Targets inside this app's own package are never started here and yield false.
        if (!Checks.equalsNullSafe(intent.getPackage(), context.getPackageName())) {
            String dataString = intent.getDataString();
            // The checker sees the data string when one exists and the raw target otherwise,
            // together with any package the intent names.
            if (!LinkPolicy.isAllowed(context, dataString != null ? dataString : target, intent.getPackage())) {
                return true;
            }
            if (Checks.equalsNullSafe(intent.getScheme(), "market")) {
                // Links with the market scheme are pinned to that one store package instead of
                // letting the system choose.
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Opens a feed item by its action type, falling back to playing its media, and shows a toast
     * whenever nothing handled it or any step threw.
     */
    public static void openContentItem(Context context, ContentItem item) {
        Media media = item.media;
        ScopeHolder holder = ImpressionReporter.scope;
        // Click tracking is started before the action runs, so it is reported even when opening
        // later fails.
        if (item.isAd()) {
            Context appContext = context.getApplicationContext();
            String mediaId = item.clickUrl;
            Coroutines.launch(ImpressionReporter.scope, null, 0,
                    new AdEventTracker(mediaId, item, "click", appContext, null), 3);
        }
        ContentAction action = item.action;
        Object result;
        try {
            String type = action.type;
            String target = action.target;
            boolean handled = false;
            boolean resolved = false;
            // Each case checks equals as well as the hash, since different strings can share a
            // hash code; a type whose hash matches but whose text does not leaves resolved false.
            switch (type.hashCode()) {
                case -807062458:
                    if (type.equals("package")) {
                        handled = LauncherHelper.launchApp(context, target);
                        resolved = true;
                        break;
                    }
                    break;
                case 116079:
                    if (type.equals("url")) {
                        handled = openHttpUrl(context, target);
                        resolved = true;
                        break;
                    }
                    break;
                case 629233382:
                    if (type.equals("deeplink")) {
                        handled = openDeepLink(context, target);
                        resolved = true;
                        break;
                    }
                    break;
            }
            // "play" and unknown actions play the attached media, if any.
            if (!resolved && media != null) {
                CommonUtils.openPlayContent(context, item);
                handled = true;
            }
            result = Boolean.valueOf(handled);
        } catch (Throwable error) {
            result = new FailureResult3(error);
        }
        if (result instanceof FailureResult3) {
            result = Boolean.FALSE;
        }
        if (!((Boolean) result)) {
            Toast.makeText(context, context.getString(R.string.feed_cannot_open_content), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every card gets the same fixed width; only cards after the first get a start margin, so the
     * gaps fall between cards and none sits before the first.
     */
    public static final void addCardToRow(LinearLayout row, TileFactory factory, LinearLayout card) {
        LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(factory.toPx(144), -2);
        if (row.getChildCount() > 0) {
            baseParams.setMarginStart(factory.toPx(12));
        }
        row.addView(card, baseParams);
    }

    /**
     * Builds a header column with the section title pill and, when a studio list is given, an
     * add-apps chip, then places it at a fixed position 8 units below the given area offset.
     */
    public static void buildSectionHeader(RailContext ctx, FrameLayout sectionRow, int area, int titleRes, StudioList studioList) {
        // The rail context's declaredSingles must hold a TileFactory, or this cast throws
        // ClassCastException.
        TileFactory factory = (TileFactory) ctx.declaredSingles;
        LinearLayout headerRow = factory.createDividedColumn(12);
        Context context = factory.context;
        headerRow.addView(
                factory.createPill(context.getString(titleRes), 13.0F),
                new LinearLayout.LayoutParams(-1, factory.toPx(90)));
        if (studioList != null) {
            headerRow.addView(
                    TileFactory.createChip(factory, context.getString(R.string.studio_lists_add_apps), "matrix", "add",
                            R.drawable.ic_studio_plus, true,
                            new DeferredCall2(ctx, studioList, 0), 32),
                    new LinearLayout.LayoutParams(-2, factory.toPx(32)));
        }
        factory.addPositionedView(sectionRow, headerRow, 238, area + 8, 660, -2);
    }

    /**
     * Returns one AppEntry9 per installed package that has application info, in the order the
     * package manager lists them; the collation key lets callers sort by label for the current
     * locale.
     */
    public static ArrayList loadInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Resources res = context.getResources();
        Locale locale = res.getConfiguration().getLocales().get(0);
        Collator collator = Collator.getInstance(locale);
        collator.setStrength(0);
        DateFormat dateFormat = DateFormat.getDateInstance(2, locale);
        // Despite its name, this set collects packages with activities in either launcher
        // category, and it later sets each entry's launcher flag.
        HashSet leanbackSet = new HashSet();
        Iterator launcherCategories = ArrayUtils.asList(new String[]{
                "android.intent.category.LEANBACK_LAUNCHER",
                "android.intent.category.LAUNCHER"})
                .iterator();
        while (launcherCategories.hasNext()) {
            String category = (String) launcherCategories.next();
            Object activityResult;
            try {
                activityResult = pm.queryIntentActivities(
                        new Intent("android.intent.action.MAIN").addCategory(category), 0);
            } catch (Throwable error) {
                activityResult = new FailureResult3(error);
            }
            // A failed query counts as no activities, so one failing category does not stop the
            // other from being collected.
            List activities = (List) EmptyListHolder.INSTANCE;
            if (!(activityResult instanceof FailureResult3)) {
                activities = (List) activityResult;
            }
            Iterator activityIterator = ((Iterable) activities).iterator();
            while (activityIterator.hasNext()) {
                leanbackSet.add(((ResolveInfo) activityIterator.next()).activityInfo.packageName);
            }
        }
        Object packageResult;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                packageResult = pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(33280));
            } else {
                packageResult = pm.getInstalledPackages(33280);
            }
        } catch (Throwable error) {
            packageResult = new FailureResult3(error);
        }
        // If listing packages fails the method returns an empty list rather than throwing.
        List packages = (List) EmptyListHolder.INSTANCE;
        if (!(packageResult instanceof FailureResult3)) {
            packages = (List) packageResult;
        }
        ArrayList entries = new ArrayList(packages.size());
        Iterator packageIterator = packages.iterator();
        while (true) {
            Object nameResult;
            String label;
            String displayName;
            if (!packageIterator.hasNext()) {
                return entries;
            }
            PackageInfo pkgInfo = (PackageInfo) packageIterator.next();
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Packages without application info are skipped and get no entry.
            if (appInfo != null) {
                try {
                    nameResult = appInfo.loadLabel(pm).toString();
                } catch (Throwable labelError) {
                    nameResult = new FailureResult3(labelError);
                }
                Long zeroSize = 0L;
                String labelStr = nameResult instanceof FailureResult3 ? null : (String) nameResult;
                // A label that failed to load or is blank falls back to the package name, so every
                // entry has a non-empty label to sort by.
                label = labelStr != null
                        ? (StringUtils.isBlank(labelStr) ? null : labelStr)
                        : null;
                if (label == null) {
                    label = pkgInfo.packageName;
                }
                // Installed size is the base APK plus all split APKs.
                long totalSize = 0L;
                if (appInfo.sourceDir != null) {
                    Object sizeResult;
                    try {
                        sizeResult = new File(appInfo.sourceDir).length();
                    } catch (Throwable sizeError) {
                        sizeResult = new FailureResult3(sizeError);
                    }
                    // An unreadable base or split file counts as zero bytes instead of dropping
                    // the entry.
                    if (sizeResult instanceof FailureResult3) {
                        sizeResult = zeroSize;
                    }
                    totalSize = ((Number) sizeResult).longValue();
                }
                if (appInfo.splitSourceDirs != null) {
                    for (String splitDir : appInfo.splitSourceDirs) {
                        Object splitSizeResult;
                        try {
                            splitSizeResult = new File(splitDir).length();
                        } catch (Throwable splitError) {
                            splitSizeResult = new FailureResult3(splitError);
                        }
                        if (splitSizeResult instanceof FailureResult3) {
                            splitSizeResult = zeroSize;
                        }
                        totalSize += ((Number) splitSizeResult).longValue();
                    }
                }
                String formattedSize = Formatter.formatShortFileSize(context, totalSize);
                String installDate = dateFormat.format(new Date(pkgInfo.firstInstallTime));
                String updateDate = dateFormat.format(new Date(pkgInfo.lastUpdateTime));
                String version = pkgInfo.versionName;
                // A blank or missing version name becomes null in the entry, while the detail text
                // shows the unknown-version string in its place.
                if (version != null && !StringUtils.isBlank(version)) {
                    displayName = version;
                } else {
                    displayName = null;
                }
                String formattedVersion = res.getString(R.string.manager_version,
                        displayName != null ? displayName : res.getString(R.string.manager_unknown));
                // The entry reads as updated only when the last update is more than a minute after
                // install: first install 1,000 ms and last update 50,000 ms differ by 49,000, so
                // the install date is shown.
                String formattedDate = pkgInfo.lastUpdateTime - pkgInfo.firstInstallTime > 60000
                        ? res.getString(R.string.manager_updated_on, updateDate)
                        : res.getString(R.string.manager_installed_on, installDate);
                Checks.requireNonNull(formattedDate);
                String packageName = pkgInfo.packageName;
                long versionCode;
                // From API 28 the long version code is read through PlatformApi2; older releases
                // use the int field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = PlatformApi2.getLongVersionCode(pkgInfo);
                } else {
                    versionCode = pkgInfo.versionCode;
                }
                long firstInstall = pkgInfo.firstInstallTime;
                long lastUpdate = pkgInfo.lastUpdateTime;
                int flags = appInfo.flags;
                // An updated system app counts as a system app as well, and also sets
                // isUpdatedSystem.
                boolean isSystem = (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                boolean isUpdatedSystem = (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                boolean isEnabled = appInfo.enabled;
                boolean isLauncher = leanbackSet.contains(pkgInfo.packageName);
                CollationKey sortKey = collator.getCollationKey(label);
                Checks.requireNonNull(formattedSize);
                String detail = res.getString(R.string.manager_join, formattedVersion, formattedDate);
                Checks.requireNonNull(installDate);
                Checks.requireNonNull(updateDate);
                entries.add(new AppEntry9(
                        packageName,
                        label,
                        displayName,
                        versionCode,
                        totalSize,
                        firstInstall,
                        lastUpdate,
                        isSystem,
                        isUpdatedSystem,
                        isEnabled,
                        isLauncher,
                        appInfo,
                        sortKey,
                        formattedSize,
                        detail,
                        installDate,
                        updateDate));
            }
        }
    }

    /**
     * Signs the device out: removes the stored account keys, stops the session service, and resets
     * internet control, with failures in the last two steps ignored.
     */
    public static void clearAccountState(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("ts_account", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("ts_email");
        edit.remove("ts_name");
        edit.remove("pair_code");
        edit.remove("ts_access_token");
        edit.remove("ts_plan");
        edit.remove("ts_uid");
        // apply writes in the background, so the removal is already in memory when the steps below
        // run.
        edit.apply();
        try {
            RemoteServer.getInstance(context).stopServers();
        } catch (Throwable ignored) {
        }
        try {
            // The enabled state must be read before the "enabled" key is removed, otherwise the
            // maintenance task below would never start.
            boolean wasEnabled = InternetControl.isEnabled(context);
            Context internetContext = context.getApplicationContext();
            SharedPreferences internetPrefs = internetContext.getSharedPreferences("ts_internet_control", 0);
            SharedPreferences.Editor internetEdit = internetPrefs.edit();
            internetEdit.remove("enabled");
            internetEdit.apply();
            if (wasEnabled) {
                // Daemon thread, so this one-off task never keeps the process alive on its own.
                Thread worker = new Thread(new MaintenanceTask(context.getApplicationContext(), 10));
                worker.setName("ts-forget-state");
                worker.setDaemon(true);
                worker.start();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the intent for the app list editor, seeded with a copy of the current entries so
     * later changes by the caller do not reach the intent.
     */
    public static Intent createListEditorIntent(Context context, StudioList studioList,
                                                ArrayList existingEntries, boolean single, String hint) {
        Intent intent = new Intent(context, AppListEditorActivity.class)
                .putExtra("extra:studio_list_key", studioList.name)
                .putExtra("extra:studio_list_title", context.getString(studioList.sortOrder))
                .putExtra("extra:studio_list_max", studioList.pageSize)
                .putStringArrayListExtra("extra:studio_list_seed", new ArrayList(existingEntries))
                .putExtra("extra:fav_tab", single ? 1 : 0);
        if (hint != null) {
            intent.putExtra("extra:fav_move_pkg", hint);
        }
        // A non-Activity context gets the extra flag, which lets the activity start without an
        // activity task to launch from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Checks an element index, valid from 0 to size - 1; a negative index is reported first, then
     * a negative size, then an index that is too large.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = PlayerUtils.formatTemplate("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                message = StringFormatter.withPrefix(size, "negative size: ");
                // A negative size is a bad argument rather than a bad index, so it throws
                // IllegalArgumentException here instead of IndexOutOfBoundsException.
                throw new IllegalArgumentException(message);
            } else {
                // With index 5 and size 5 the message reads "index (5) must be less than size
                // (5)".
                message = PlayerUtils.formatTemplate("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Checks a range with 0 <= start <= end <= size; if start is in range the end is blamed,
     * otherwise the start is.
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    message = describeIndexError(end, size, "end index");
                } else {
                    // With start 2, end 1 and size 5 the message reads "end index (1) must not be
                    // less than start index (2)"; with start 7 and size 5 the start is blamed
                    // instead.
                    message = PlayerUtils.formatTemplate("end index (%s) must not be less than start index (%s)", end, start);
                }
                throw new IndexOutOfBoundsException(message);
            }
            message = describeIndexError(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Builds the message for a position that may equal size, so the bound reads "greater than"
     * rather than "less than"; a negative size throws instead of returning a message.
     */
    public static String describeIndexError(int index, int size, String label) {
        if (index < 0) {
            return PlayerUtils.formatTemplate("%s (%s) must not be negative", label, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(StringFormatter.withPrefix(size, "negative size: "));
        } else {
            return PlayerUtils.formatTemplate("%s (%s) must not be greater than size (%s)", label, index, size);
        }
    }

    /**
     * Any failure while querying the package manager counts as unresolvable.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        Object activities;
        try {
            activities = Boolean.valueOf(
                    !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty());
        } catch (Throwable error) {
            activities = new FailureResult3(error);
        }
        boolean canResolve = false;
        if (!(activities instanceof FailureResult3)) {
            canResolve = (Boolean) activities;
        }
        return canResolve;
    }

    /**
     * Returns the first notification-panel intent that resolves, or null; it starts nothing
     * itself.
     */
    public static Intent openNotificationPanel(Context context) {
        Intent candidate = null;
        // The order sets priority: the TV action without a package is tried first, then the same
        // action pinned to the notifications package, then that package's main entry, then the
        // system UI action.
        Iterator altIntents = ArrayUtils.asList(new Intent[]{
                new Intent("com.android.tv.action.OPEN_NOTIFICATIONS_PANEL"),
                new Intent("com.android.tv.action.OPEN_NOTIFICATIONS_PANEL")
                        .setPackage("com.android.tv.notifications"),
                new Intent("android.intent.action.MAIN")
                        .setPackage("com.android.tv.notifications"),
                new Intent("com.android.systemui.tv.action.OPEN_NOTIFICATIONS_PANEL")})
                .iterator();
        while (altIntents.hasNext()) {
            Intent alternate = (Intent) altIntents.next();
            if (canResolveIntent(context, alternate)) {
                candidate = alternate;
                break;
            }
        }
        return candidate;
    }

    /**
     * Tries the listener settings screens from most to least specific and starts the first that
     * resolves and launches, returning false when none do.
     */
    public static boolean openNotificationListenerSettings(Context context) {
        ArrayList intentBuilder = new ArrayList();
        // From API 30 the detail screen for this app's own listener component comes first, so the
        // user lands directly on its toggle.
        if (Build.VERSION.SDK_INT >= 30) {
            WeakReference activeNotifService = TsNotificationListener.sInstance;
            intentBuilder.add(
                    new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                            .putExtra(
                                    "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                                    new ComponentName(context, TsNotificationListener.class).flattenToString()));
        }
        intentBuilder.add(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        intentBuilder.add(new Intent("android.settings.NOTIFICATION_LISTENER_SETTINGS"));
        List intents = intentBuilder;
        // Try each settings screen in turn until one can be started.
        if (intents != null && !intents.isEmpty()) {
            ListIterator iterator = intents.listIterator(0);
            while (iterator.hasNext()) {
                Intent intent = (Intent) iterator.next();
                Checks.requireNonNull(intent);
                // Unresolvable intents are skipped before starting, and a start that still throws
                // moves on to the next candidate.
                if (!canResolveIntent(context, intent)) {
                    continue;
                }
                try {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    // Returns the paired account, null when none is paired, or a FailureResult3 on error.
    public static Object fetchPairedAccount(Context context) {
        Object result;
        String email;
        try {
            ApiClient matcher = ApiClient.errorMatcher.forContext(context);
            // The call sends a pairing status request; a body without a true "ok" flag is turned
            // into an exception carrying the server's message, or the generic server-error string
            // when there is none.
            JSONObject defaultObj = ApiClient.sendDefaults(matcher, "GET", "/v1/pairing/status", null, null, true, null,
                    null, 0, null, 992);
            if (!defaultObj.optBoolean("ok")) {
                JSONObject errorObj = defaultObj.optJSONObject("error");
                String errorMsg = (errorObj != null ? errorObj.optString("message") : null);
                if (errorMsg == null || StringUtils.isBlank(errorMsg)) {
                    errorMsg = context.getString(R.string.personalize_server_error);
                }
                throw new IllegalStateException(errorMsg.toString());
            }
            // optString gives an empty string for a missing key, so requireNonNull passes, and the
            // blank check then turns it into null.
            email = defaultObj.optString("accountEmail");
            Checks.requireNonNull(email);
            if (StringUtils.isBlank(email) || email.equals("null")) {
                email = null;
            }
            // The email is looked up in order: top-level accountEmail, then account.email, then
            // device.accountEmail; the first non-blank value wins.
            if (email == null) {
                JSONObject accountObj = defaultObj.optJSONObject("account");
                if (accountObj != null) {
                    String accountEmail = accountObj.optString("email");
                    email = (accountEmail != null && !StringUtils.isBlank(accountEmail) ? accountEmail : null);
                } else {
                    email = null;
                }
                if (email == null) {
                    JSONObject deviceObj = defaultObj.optJSONObject("device");
                    if (deviceObj != null) {
                        String deviceEmail = deviceObj.optString("accountEmail");
                        email = (deviceEmail != null && !StringUtils.isBlank(deviceEmail) && !deviceEmail.equals("null")
                                ? deviceEmail : null);
                    } else {
                        email = null;
                    }
                }
            }
            // No email anywhere means nothing is paired; the result is null, and no preferences
            // are written.
            if (email == null) {
                return null;
            }
            JSONObject accountObj2 = defaultObj.optJSONObject("account");
            String displayName = null;
            if (accountObj2 != null) {
                String nameStr = accountObj2.optString("name");
                if (nameStr != null && !StringUtils.isBlank(nameStr)) {
                    displayName = nameStr;
                }
            }
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("ts_account", 0).edit();
            editor.putString("ts_email", email);
            editor.putString("ts_name", displayName);
            // A successful pairing also drops any pending pair code.
            editor.remove("pair_code");
            editor.apply();
            AccountInfo2 person = new AccountInfo2(email, displayName, ProviderType.TS, null);
            result = person;
        } catch (Throwable failure) {
            result = new FailureResult3(failure);
        }
        return result;
    }

    /**
     * Only the access token decides this; a stored email or name without a token still counts as
     * signed out.
     */
    public static boolean isSignedIn(PersonalizeActivity activity) {
        Context appCtx = activity.getApplicationContext();
        return appCtx.getSharedPreferences("ts_account", 0).getString("ts_access_token", null) != null;
    }

    /**
     * Returns a Wrapper's inner value when it is non-null, and the argument unchanged otherwise,
     * including a Wrapper whose value is null.
     */
    public static final Object unwrapValue(Object maybeWrapped) {
        Wrapper wrapped = maybeWrapped instanceof Wrapper ? (Wrapper) maybeWrapped : null;
        if (wrapped != null) {
            Object inner = wrapped.value;
            if (inner != null) {
                maybeWrapped = inner;
            }
        }
        return maybeWrapped;
    }


    /**
     * Shifts 0 through 4 up by one to 1 through 5; any other input, such as -1 or 5, maps to 0.
     */
    public static int remapOrdinal(int originalOrdinal) {
        int mapped = 0;
        switch (originalOrdinal) {
            case 0:
                mapped = 1;
                break;
            case 1:
                mapped = 2;
                break;
            case 2:
                mapped = 3;
                break;
            case 3:
                mapped = 4;
                break;
            case 4:
                mapped = 5;
                break;
            default:
                mapped = 0;
                break;
        }
        return mapped;
    }

    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void requireNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Checks a position rather than an element, so index == size passes: index 5 with size 5 is
     * valid, while 6 fails with "index (6) must not be greater than size (5)".
     */
    public static void requireIndex(int index, int size) {
        if (index < 0 || index > size) {
            String message = describeIndexError(index, size, "index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Reads the first chunk header and then four more bytes, so the input must be at the start of
     * the stream and is left after those bytes.
     */
    public static boolean isWavHeader(WavInput input) throws IOException {
        boolean result;
        WavChunkBuffer buffer = new WavChunkBuffer(8);

        int chunkId = WavChunkHeader.read(input, buffer).chunkId;
        // Only the two accepted top-level chunk ids go on to the form-type check; any other id
        // returns false without reading further.
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            result = false;
        } else {
            input.readFully(buffer.data, 0, 4);
            buffer.setPosition(0);
            int format = buffer.readInt();
            // The accepted ids still fail if the next four bytes are not the expected form type,
            // and a warning with the value read is logged.
            if (format != 1463899717) {
                DelayUtil.warn("WavHeaderReader", "Unsupported form type: " + format);
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads chunk headers in sequence, skipping each chunk that does not match, and returns the
     * first header whose id equals the wanted one.
     */
    public static WavChunkHeader findWavChunk(int wantedChunkId, WavInput input, WavChunkBuffer temp) throws IOException {
        WavChunkHeader chunkHeader = WavChunkHeader.read(input, temp);
        for (int chunkId = chunkHeader.chunkId; chunkId != wantedChunkId; chunkId = chunkHeader.chunkId) {
            LauncherUtils3.logMessage(chunkId, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            // Header plus payload; odd-sized payloads carry one pad byte.
            long aligned = chunkHeader.chunkSize;
            // A 5-byte payload gives 9 + 5 = 14 bytes to skip; a 6-byte payload gives 8 + 6 = 14
            // as well, since it needs no pad byte.
            long bytesAndPadding = 8L + aligned;
            if (aligned % 2L != 0L) {
                bytesAndPadding = 9L + aligned;
            }
            // The skip count is passed to skip as an int, so anything above Integer.MAX_VALUE is
            // rejected as malformed instead of overflowing.
            if (bytesAndPadding > 2147483647L) {
                throw MalformedContentException.withMessage("Chunk is too large (~2GB+) to skip; id: " + chunkId);
            }
            input.skip((int) bytesAndPadding);
            chunkHeader = WavChunkHeader.read(input, temp);
        }
        return chunkHeader;
    }

    /**
     * Picks a hash table capacity that holds the expected number of entries under a 0.75 load
     * factor.
     */
    public static int capacityForSize(int expectedSize) {
        int capacity;
        if (expectedSize < 3) {
            AndroidUtils.checkNonNegative(expectedSize);
            // Small sizes just add one: 2 gives 3; a negative size fails the check first.
            capacity = expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            // 10 gives ceil(10 / 0.75) = ceil(13.33) = 14.
            capacity = (int) Math.ceil((double) expectedSize / 0.75);
        } else {
            // At 2^30 and above the division would pass the int range, so the maximum int is used
            // instead.
            capacity = Integer.MAX_VALUE;
        }
        return capacity;
    }

    /**
     * Maps are equal when they are the same object or have equal entry sets; any non-map,
     * including null, is unequal.
     */
    public static boolean mapEquals(Map map, Object other) {
        boolean result;
        if (map == other) {
            result = true;
        } else if (other instanceof Map) {
            result = map.entrySet().equals(((Map) other).entrySet());
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Builds one strip tile: a rounded frame, an optional wallpaper preview with a scrim over it,
     * and a centered icon, then wraps it in a labeled column.
     */
    public static LinearLayout buildWallpaperTile(RailContext ctx, TileData tile, int seqNum) {
        TileFactory factory = (TileFactory) ctx.declaredSingles;
        Context context;
        FrameLayout tileFrame = new FrameLayout(context = factory.context);
        Drawable bgDrawable = factory.createRoundedDrawable(tile.fillColor, 10.0F, 787283958, 1.0F);
        tileFrame.setBackground(bgDrawable);

        CharSequence tileDesc = tile.description;
        tileFrame.setContentDescription(tileDesc);

        String tileTypeStr = tile.type;
        // Only wallpaper tiles try to show a preview; other types keep the plain filled
        // background.
        if (tileTypeStr.equals("wallpaper")) {
            float cornerPx = factory.density * 10.0F;
            ImageView imageView = new ImageView(context);
            // The outline and clipToOutline together round the image's corners to match the
            // frame's corner radius scaled by density.
            RoundedOutlineProvider outlineProvider = new RoundedOutlineProvider(5, cornerPx);
            imageView.setOutlineProvider(outlineProvider);
            imageView.setClipToOutline(true);

            boolean loaded = factory.loadWallpaper(imageView, 144, 81);
            // The image and its scrim are added only when the wallpaper loads, so a failed load
            // leaves the plain filled tile.
            if (loaded) {
                tileFrame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                View overlay = new View(context);
                Drawable scrimDrawable = factory.createRoundedDrawable(1493172224, 10.0F, 1090519039, 1.0F);
                overlay.setBackground(scrimDrawable);

                tileFrame.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
            }
        }

        // The icon is added last, so it draws above both the image and the scrim.
        View iconView = factory.createIcon(tile.iconResId, factory.primaryTextColor, 28);
        tileFrame.addView(iconView, new FrameLayout.LayoutParams(
                factory.toPx(28), factory.toPx(28), 17));

        // The tile type and sequence number are passed with the interaction setup, and the
        // TileTask built from this tile is handed over with them.
        factory.setupInteraction(tileFrame, "app-strip", tileTypeStr, seqNum, 10.0F, 1.06F,
                new TileTask(tile, 0));
        return buildTileWithLabel(ctx, tileFrame, tileDesc);
    }

    /**
     * Stacks the tile at a fixed 144 by 81 size with its label beneath; this size is fixed here
     * whatever size the tile was built for.
     */
    public static LinearLayout buildTileWithLabel(RailContext ctx, FrameLayout tile, CharSequence label) {
        TileFactory factory = (TileFactory) ctx.declaredSingles;
        LinearLayout column = factory.createDividedColumn(0);
        column.addView(tile, new LinearLayout.LayoutParams(
                factory.toPx(144), factory.toPx(81)));

        View labelView = TileFactory.createLabel(factory, label != null ? label.toString() : null, 12.0F,
                factory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
        labelView.setTextAlignment(5);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -2);
        // The label sits 9 units below the tile and is inset 2 units at each side, so its text
        // stays within the tile's width.
        labelParams.topMargin = factory.toPx(9);
        labelParams.setMarginStart(factory.toPx(2));
        labelParams.setMarginEnd(factory.toPx(2));

        column.addView(labelView, labelParams);
        return column;
    }

}
