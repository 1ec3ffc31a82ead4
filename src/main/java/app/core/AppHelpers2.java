/*
 * Collects static helpers used across the app: coroutine dispatch and resume plumbing, null and
 * argument checks that trim this class from stack traces, constraint-widget group propagation,
 * SQLite table checks and file permissions, account sign-in, refresh and sign-out calls, a
 * running-app pass that stops background processes, and an emoji font metadata reader. Most
 * network and lookup helpers catch failures as a FailureResult3 value instead of throwing, and
 * callers test for that type. The account methods share the "ts_account" and "ts_session_notice"
 * preference files. The token that saveSignIn stores is the one getAccountAuthHeaders,
 * fetchAccount and signOut later read.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.activity.result.ActivityResult;

/**
 * Abstract only so that subclasses supply handleEvent and onError; every other member is static
 * and needs no instance.
 */
public abstract class AppHelpers2 {

    /**
     * Starts true so the first call below API 29 tries the call. It becomes false after the first
     * NoSuchMethodError in setSuppressLayoutCompat, and later calls then skip the attempt. The
     * flag is shared by all callers.
     */
    public static boolean groupApiAvailable = true;
    public static Thread backgroundThread;
    public static final PlayCoreLogger UNDEFINED = new PlayCoreLogger(6, "UNDEFINED", false);
    public static final PlayCoreLogger REUSABLE_CLAIMED = new PlayCoreLogger(6, "REUSABLE_CLAIMED", false);
    public static final GraphStateH sessionIdKey = new GraphStateH("session_id");

    /**
     * Sets the view's outline and elevation and returns a ViewOffset that records the view, with z
     * in offsetX and footprintRatio in offsetY. A positive cornerRadiusDp goes through
     * DelayUtil.setRadius. Zero or a negative value sets the bounds outline provider
     * directly.
     */
    public static ViewOffset elevateView(View view, float z, float footprintRatio, int cornerRadiusDp) {
        if (cornerRadiusDp > 0) {
            ViewOutlineProvider provider = ViewOutlineProvider.BOUNDS;
            DelayUtil.setRadius(view, cornerRadiusDp);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        ViewOffset presenter = new ViewOffset();
        presenter.target = view;
        presenter.offsetX = z;
        presenter.offsetY = footprintRatio;

        view.setZ(z);
        return presenter;
    }

    /**
     * Zero and negative levels throw IllegalArgumentException with the rejected value in the
     * message. For example, 0 throws and 1 passes.
     */
    public static final void requirePositiveParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = StringFormatter.concat(parallelism, "Expected positive parallelism level, but got ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Asks the dispatcher whether this context needs a dispatch. Any throwable from the dispatcher
     * is wrapped in CoroutineDispatcherException together with the dispatcher and context, so the
     * caller sees which one failed.
     */
    public static final boolean invokeSafely(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable e) {
            throw new CoroutineDispatcherException(e, dispatcher, context);
        }
    }

    /**
     * Throws NullPointerException with the given message for null obj. trimStackTrace strips this
     * class's frames so the trace begins at the caller.
     */
    public static void requireNonNullWithMessage(String message, Object obj) {
        if (obj == null) {
            NullPointerException exception = new NullPointerException(message);
            trimStackTrace(exception, AppHelpers2.class.getName());
            throw exception;
        }
    }

    /** Drops the stack frames up to and including the last one from the given class. */
    public static void trimStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        // Stays -1 when no frame matches, so copyOfRange starts at 0 and keeps the whole trace.
        int endCutIndex = -1;

        // Scans every frame without stopping at the first match, so endCutIndex ends at the last
        // match. For frames [A, Helper, Helper, B] it ends at 2, and only B remains.
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                endCutIndex = i;
            }
        }

        exception.setStackTrace(Arrays.copyOfRange(stackTrace, endCutIndex + 1, length));
    }

    /**
     * Wraps dispatcher failures the same way invokeSafely does. resumeCoroutine calls this only
     * after invokeSafely has returned true for the same context.
     */
    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable e) {
            throw new CoroutineDispatcherException(e, dispatcher, context);
        }
    }

    /**
     * Three-way comparison that only ever returns -1, 0 or 1. For example, (3, 7) gives -1, (7, 7)
     * gives 0 and (9, 7) gives 1.
     */
    public static int compareInts(int value, int other) {
        if (value < other) {
            return -1;
        }
        if (value == other) {
            return 0;
        }
        return 1;
    }

    /**
     * Puts widget into a WidgetGroup for the orientation and returns the group it ends up in.
     * Orientation 0 uses horizontalGroup and any other value uses verticalGroup. Each propagate
     * call gets the same list and group, so one call can pull connected widgets into a single
     * group.
     */
    public static WidgetGroup attachToTree(ConstraintWidget widget, int orientation, ArrayList<WidgetGroup> list, WidgetGroup currGroup) {
        WidgetGroup currGroup2 = currGroup;
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroup;
        } else {
            groupId = widget.verticalGroup;
        }
        // The widget already carries a group id other than the current group's. That group g is
        // looked up in list, the current group is merged with it and removed from list, and g
        // becomes the current group.
        if (groupId != -1 && (currGroup2 == null || groupId != currGroup2.id)) {
            for (int i = 0; i < list.size(); i++) {
                WidgetGroup g = list.get(i);
                if (g.id == groupId) {
                    if (currGroup2 != null) {
                        currGroup2.merge(orientation, g);
                        list.remove(currGroup2);
                    }
                    currGroup2 = g;
                    break;
                }
            }
        } else if (groupId != -1) {
            return currGroup2;
        }
        // No group yet. A container adopts the group of its first child that has an id for this
        // orientation. Otherwise a new group is created.
        if (currGroup2 == null) {
            if (widget instanceof ConstraintWidgetContainer) {
                ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget;
                int groupIndex;
                int i2 = 0;
                // Stops at the first child with a group id for this orientation. groupIndex stays
                // -1 when no child has one.
                while (true) {
                    if (i2 >= container.count) {
                        groupIndex = -1;
                        break;
                    }
                    ConstraintWidget w = container.children[i2];
                    if (orientation == 0) {
                        groupIndex = w.horizontalGroup;
                        if (groupIndex != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        groupIndex = w.verticalGroup;
                        if (groupIndex != -1) {
                            break;
                        }
                    }
                    i2++;
                }
                if (groupIndex != -1) {
                    // If that id is not in list, currGroup2 stays null and a new group is made
                    // below.
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        WidgetGroup g2 = list.get(i3);
                        if (g2.id == groupIndex) {
                            currGroup2 = g2;
                            break;
                        }
                    }
                }
            }
            if (currGroup2 == null) {
                // Each new group takes the current value of the static counter WidgetGroup.nextId
                // and then advances it, so groups created here get distinct ids.
                WidgetGroup currGroup3 = new WidgetGroup();
                currGroup3.widgets = new ArrayList<>();
                currGroup3.owner = null;
                currGroup3.index = -1;
                currGroup3.id = WidgetGroup.nextId;
                WidgetGroup.nextId++;
                currGroup3.orientation = orientation;
                currGroup2 = currGroup3;
            }
            list.add(currGroup2);
        }
        int id = currGroup2.id;
        ArrayList<ConstraintWidget> arrayList = currGroup2.widgets;
        // Returning early for a widget already in the group means reaching it again through
        // another dependency adds nothing and does not propagate again.
        if (arrayList.contains(widget)) {
            return currGroup2;
        }
        arrayList.add(widget);
        // A guideline propagates through its handler with the orientation taken from its type:
        // type 0 passes 1, and any other type passes 0.
        if (widget instanceof GuidelineWidget) {
            GuidelineWidget guideline = (GuidelineWidget) widget;
            guideline.handler.propagate(guideline.type == 0 ? 1 : 0, list, currGroup2);
        }
        // The group id is stored on the widget before propagating. A later visit to this widget
        // with the same group then takes the early return near the top.
        if (orientation == 0) {
            widget.horizontalGroup = id;
            widget.startDependency.propagate(orientation, list, currGroup2);
            widget.endDependency.propagate(orientation, list, currGroup2);
        } else {
            widget.verticalGroup = id;
            widget.topDependency.propagate(orientation, list, currGroup2);
            widget.bottomDependency.propagate(orientation, list, currGroup2);
            widget.baselineDependency.propagate(orientation, list, currGroup2);
        }
        // The center dependency is propagated for both orientations.
        widget.centerDependency.propagate(orientation, list, currGroup2);
        return currGroup2;
    }

    /**
     * Narrows the database file's permissions to its owner. Each failed step is reported through
     * the monitor's errorReporter, and the remaining steps still run. Only a null monitor throws.
     */
    public static void restrictDatabaseFile(LogSink monitor, SQLiteDatabase database) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        ErrorReporter reporter = monitor.errorReporter;
        File databaseFile = new File(database.getPath());
        // Clearing read and write for everyone has to come before the owner-only grants. In the
        // opposite order the clear would remove the owner's access again.
        if (!databaseFile.setReadable(false, false)) {
            reporter.report("Failed to turn off database read permission");
        }
        if (!databaseFile.setWritable(false, false)) {
            reporter.report("Failed to turn off database write permission");
        }
        if (!databaseFile.setReadable(true, true)) {
            reporter.report("Failed to turn on database read permission for owner");
        }
        if (!databaseFile.setWritable(true, true)) {
            reporter.report("Failed to turn on database write permission for owner");
        }
    }

    /**
     * From API 34 the typed lookup asks for an ActivityResult. Below that, the untyped parcelable is returned
     * only when it is an ActivityResult. Any other type, or an absent key, gives null.
     */
    public static Object getParcelableCompat(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, ActivityResult.class);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        if (parcelable instanceof ActivityResult) {
            return parcelable;
        }
        return null;
    }

    /**
     * Turns the JSONObject into plain Serializable values by passing its string form through
     * JsonReader2. Any parse failure returns null instead of throwing.
     */
    public static Serializable parseJsonObject(JSONObject object) {
        Serializable value;
        try {
            String json = object.toString();
            JsonReader2 reader2 = new JsonReader2(json, 2);
            value = reader2.nextValue();
            // After the value only whitespace may remain. Any other trailing characters leave pos
            // short of the length and fail the parse.
            reader2.skipWhitespace();
            if (reader2.pos != json.length()) {
                throw new IllegalArgumentException("trailing data at " + reader2.pos);
            }
        } catch (Throwable e) {
            // Every failure, including the trailing-data check and a null object, becomes a
            // FailureResult3, which the return below maps to null.
            value = new FailureResult3(e);
        }
        return value instanceof FailureResult3 ? null : value;
    }

    /** Returns the account token header, or null when there is no stored session. */
    public static Map getAccountAuthHeaders(Context context) {
        // Reads ts_access_token from the ts_account preferences, which saveSignIn writes and which
        // the account-clearing path is expected to empty.
        String sessionToken = StringFormatter.getPreference(context, "ts_account", 0, "ts_access_token", null);
        if (sessionToken != null) {
            return Collections.singletonMap("X-Account-Token", sessionToken);
        }
        return null;
    }

    /**
     * Handles a 401 from the account API. It logs the server's reason, records it as
     * signed_out_reason in ts_session_notice, drops evict_at and clears local account and mission
     * state.
     */
    public static void handleSessionRejected(Context context, ApiResponse resp) {
        String reason = null;
        // The reason is taken only from body.error.details.reason and only when it is not blank.
        // Any missing level leaves it null.
        if (resp != null) {
            JSONObject body = resp.body;
            if (body != null) {
                JSONObject err = body.optJSONObject("error");
                if (err != null) {
                    JSONObject details = err.optJSONObject("details");
                    if (details != null) {
                        String detail = details.optString("reason");
                        if (detail != null && !StringUtils.isBlank(detail)) {
                            reason = detail;
                        }
                    }
                }
            }
        }
        Log.w("AccountApi",
                "account session rejected by the server (" + (reason == null ? "no reason" : reason) + "): signing out locally");
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("ts_session_notice", 0)
                .edit();
        // A blank or missing reason removes any reason left from an earlier sign-out, so the value
        // never describes an older one.
        if (reason != null && !StringUtils.isBlank(reason)) {
            edit.putString("signed_out_reason", reason);
        } else {
            edit.remove("signed_out_reason");
        }
        edit.remove("evict_at");
        edit.apply();
        LauncherUtils2.clearAccountState(context);
        MissionStore store = MissionStore.INSTANCE;
        MissionStore.signOut(context);
    }

    /**
     * Groups running processes by owning package, classifies each package and calls
     * killBackgroundProcesses on those whose verdict equals Verdict.USER_APP. This app and
     * SERVICE-mode apps are skipped. If no running record belongs to another package, it sweeps
     * all installed applications instead. Lookup failures count as missing data. Only the sleep
     * can throw.
     */
    public static void killIdleBackgroundApps(Context context) throws InterruptedException {
        Verdict keep = Verdict.USER_APP;
        PackageManager pm = context.getPackageManager();
        ActivityManager activityManager = MediaUtil.getActivityManager(context);
        HashMap procsByPkg = new HashMap<>();
        new HashMap<>();
        HashMap labelCache = new HashMap<>();
        HashMap appInfoCache = new HashMap<>();
        ConcurrentHashMap iconCache = new ConcurrentHashMap<>();
        MediaUtil.readAvailableMemory(context);
        Object captured;
        try {
            // A thrown exception and a null return both end in the empty list below.
            captured = activityManager.getRunningAppProcesses();
        } catch (Throwable e) {
            captured = new FailureResult3(e);
        }
        Iterable procs = (List) (captured instanceof FailureResult3 ? null : captured);
        EmptyListHolder emptyList = EmptyListHolder.INSTANCE;
        if (procs == null) {
            procs = emptyList;
        }
        SystemClock.elapsedRealtime();
        Set alwaysSystem = PackageClassifier.SYSTEM_PACKAGES;
        ArrayList entries = new ArrayList<>(CollectionUtils3.estimateSize(procs, 10));
        for (ActivityManager.RunningAppProcessInfo p : (Iterable<ActivityManager.RunningAppProcessInfo>) procs) {
            int pid = p.pid;
            String procName = p.processName;
            // A null process name becomes an empty string so the prefix checks below never meet
            // null.
            if (procName == null) {
                procName = "";
            }
            String[] pkgList = p.pkgList;
            List list = pkgList != null ? ArraySets.fromArray(pkgList) : null;
            List packages = list == null ? emptyList : list;
            int impCode = p.importance;
            // Start times are looked up by pid, and a missing entry counts as 0.
            Long startTime = (Long) procsByPkg.get(p.pid);
            long timeMs = startTime != null ? startTime.longValue() : 0L;
            entries.add(new PayloadEntry(procName, packages, impCode, timeMs));
        }

        // Group the running processes by the package that owns them.
        LinkedHashMap aggregates = new LinkedHashMap<>();
        for (Object item : entries) {
            PayloadEntry entry = (PayloadEntry) item;
            String procName = entry.label;
            List packages = entry.entries;
            String owner = null;
            // The owner is the first listed package that the process name equals or extends with
            // ':' or '.'. For example, process example.app:remote with packages [other.app,
            // example.app] is owned by example.app.
            for (Object candidate : packages) {
                String pkg = (String) candidate;
                if (procName.equals(pkg) || StringUtil.startsWith(procName, pkg + ":", false)
                        || StringUtil.startsWith(procName, pkg + ".", false)) {
                    owner = pkg;
                    break;
                }
            }
            // Fallback order is the first listed package, then the process name cut at ':'. A
            // blank result drops the process.
            if (owner == null) {
                owner = (String) ListUtils.firstOrNull(packages);
                if (owner == null) {
                    owner = StringUtils.substringBefore(':', procName);
                    if (StringUtils.isBlank(owner)) {
                        owner = null;
                    }
                }
            }
            if (owner != null) {
                Object existing = aggregates.get(owner);
                if (existing == null) {
                    ProcessAggregate accumulator = new ProcessAggregate();
                    existing = accumulator;
                    accumulator.totalTime = 0L;
                    // minImportance starts at Integer.MAX_VALUE, so the first process always
                    // replaces it.
                    accumulator.minImportance = Integer.MAX_VALUE;
                    accumulator.processCount = 0;
                    aggregates.put(owner, existing);
                }
                ProcessAggregate accumulator = (ProcessAggregate) existing;
                long total = accumulator.totalTime;
                long time = entry.timeMs;
                // Negative times are clamped to 0 so that they cannot lower the total.
                if (time < 0L) {
                    time = 0L;
                }
                accumulator.totalTime = total + time;
                // A package keeps the lowest importance code among its processes. For example,
                // processes with 300 and 100 leave 100, which maps to OPEN below.
                accumulator.minImportance = Math.min(accumulator.minImportance, entry.id);
                accumulator.processCount++;
            }
        }
        // The LinkedHashMap keeps packages in first-seen process order when building this list for
        // sorting.
        ArrayList labels = new ArrayList<>(aggregates.size());
        for (Object item : aggregates.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String name = (String) entry.getKey();
            ProcessAggregate accumulator = (ProcessAggregate) entry.getValue();
            labels.add(new TimedLabel(name, accumulator.totalTime, accumulator.minImportance));
        }
        ComparatorFactory comparator = new ComparatorFactory(28);
        Iterable rankedOrder = ListUtils.sortedCopy(labels, new SortComparator2(7, comparator));
        RailContext featureContainer = ServiceHolder.resolve(context);
        Object storedStopSet;
        try {
            // Any failure while reading the stored auto_stop_packages set gives the empty set, the
            // same as having no stored value.
            Set<String> stringSet = context.getApplicationContext().getSharedPreferences("ts_ram_manager", 0)
                    .getStringSet("auto_stop_packages", null);
            if (stringSet != null) {
                storedStopSet = ListUtils.copyOf(stringSet);
            } else {
                storedStopSet = null;
            }
        } catch (Throwable e) {
            storedStopSet = new FailureResult3(e);
        }
        Set set = (Set) (storedStopSet instanceof FailureResult3 ? null : storedStopSet);
        Set stopSet = set == null ? Collections.emptySet() : set;
        ArrayList records = new ArrayList<>(CollectionUtils3.estimateSize(rankedOrder, 10));
        for (Object item : rankedOrder) {
            TimedLabel label = (TimedLabel) item;
            String pkg = label.label;
            Object cachedInfo = appInfoCache.get(pkg);
            if (cachedInfo == null) {
                Object lookup;
                try {
                    lookup = pm.getApplicationInfo(pkg, 8192);
                } catch (Throwable e) {
                    lookup = new FailureResult3(e);
                }
                if (lookup instanceof FailureResult3) {
                    lookup = null;
                }
                ApplicationInfo info = (ApplicationInfo) lookup;
                // An unknown or unreadable package caches null, so classify receives null AppInfo
                // for it.
                if (info == null) {
                    cachedInfo = null;
                } else {
                    int flags = info.flags;
                    boolean system = (flags & 0x81) != 0;
                    cachedInfo = new AppInfo(info.uid, system, (flags & 8) != 0);
                }
                appInfoCache.put(pkg, cachedInfo);
            }
            AppInfo appInfo = (AppInfo) cachedInfo;
            // An icon is cached only when one is found, so a package without an icon is simply
            // absent from iconCache.
            if (!iconCache.containsKey(pkg)) {
                Object icon;
                try {
                    icon = pm.getApplicationIcon(pkg);
                } catch (Throwable e) {
                    icon = new FailureResult3(e);
                }
                if (icon instanceof FailureResult3) {
                    icon = null;
                }
                Drawable drawable = (Drawable) icon;
                if (drawable != null) {
                    iconCache.put(pkg, drawable);
                }
            }
            String key = label.label;
            Object cachedLabel = labelCache.get(key);
            if (cachedLabel == null) {
                Object lookup;
                try {
                    lookup = pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString();
                } catch (Throwable e) {
                    lookup = new FailureResult3(e);
                }
                if (lookup instanceof FailureResult3) {
                    lookup = null;
                }
                String loaded = (String) lookup;
                // A missing or blank label falls back to the package name, so the cached label is
                // never null.
                if (loaded == null || StringUtils.isBlank(loaded)) {
                    cachedLabel = pkg;
                } else {
                    cachedLabel = loaded;
                }
                labelCache.put(key, cachedLabel);
            }
            String displayLabel = (String) cachedLabel;
            long goneMark = label.timestampMs;
            Set systemPackages = PackageClassifier.SYSTEM_PACKAGES;
            int count = label.count;
            AppLifecycleMode fgState;
            // The lowest importance code picks the mode: 100 or 200 gives OPEN, 125, 230 or 300
            // gives SERVICE, and anything else gives BACKGROUND.
            if (count == 100 || count == 200) {
                fgState = AppLifecycleMode.OPEN;
            } else if (count == 125 || count == 230 || count == 300) {
                fgState = AppLifecycleMode.SERVICE;
            } else {
                fgState = AppLifecycleMode.BACKGROUND;
            }
            // The verdict depends on the package name, its AppInfo and the resolved container.
            // Only verdicts equal to keep are stopped below.
            ProfileInstallUtils verdict = PackageClassifier.classify(pkg, appInfo, featureContainer);
            stopSet.contains(pkg);
            records.add(new AppRecord(key, goneMark, fgState, verdict));
        }

        // Stop the idle apps found above unless the only running app is this one.
        if (!records.isEmpty()) {
            // The first record belonging to another package triggers the targeted pass over all
            // records, and the method then returns. The sweep below therefore runs only when
            // records is empty or holds only this app.
            for (Object item : records) {
                if (!areEqual(((AppRecord) item).item, context.getPackageName())) {
                    ArrayList targets = new ArrayList<>();
                    for (Object candidate : records) {
                        AppRecord record = (AppRecord) candidate;
                        // A record is a target when its verdict equals keep, it is not this app
                        // and its mode is not SERVICE.
                        if (record.category.equals(keep) && !areEqual(record.item, context.getPackageName())
                                && record.mode != AppLifecycleMode.SERVICE) {
                            targets.add(candidate);
                        }
                    }
                    if (!targets.isEmpty()) {
                        // Free memory is sampled before the kills and again after a 700 ms pause,
                        // to see whether the kills freed anything.
                        long availableBefore = MediaUtil.readAvailableMemory(context).value;
                        for (Object target : targets) {
                            AppRecord record = (AppRecord) target;
                            int sdkLevel = Build.VERSION.SDK_INT;
                            String pkg = record.item;
                            // Blank names and this app's own package are excluded a second time
                            // here, right before the kill.
                            if (!pkg.equals(context.getPackageName()) && !StringUtils.isBlank(pkg)) {
                                ActivityManager manager = MediaUtil.getActivityManager(context);
                                try {
                                    // A failed kill is logged, and the loop goes on with the next
                                    // package.
                                    manager.killBackgroundProcesses(pkg);
                                } catch (Throwable e) {
                                    Log.w("AppStopper", "killBackgroundProcesses(" + pkg + ") failed: " + e.getMessage());
                                }
                            }
                        }
                        Thread.sleep(700L);
                        if (MediaUtil.readAvailableMemory(context).value - availableBefore <= 0L) {
                            for (Object target : targets) {
                                long retention = ((AppRecord) target).retentionSeconds;
                            }
                        }
                    }
                    return;
                }
            }
        }

        // Broad sweep over every installed app.
        RailContext sweepContainer = ServiceHolder.resolve(context);
        PackageManager sweepPm = context.getPackageManager();
        ActivityManager sweepManager = MediaUtil.getActivityManager(context);
        MediaUtil.readAvailableMemory(context);
        Object installed;
        try {
            // If the listing fails, the empty list is used and the sweep does nothing.
            installed = sweepPm.getInstalledApplications(0);
        } catch (Throwable e) {
            installed = new FailureResult3(e);
        }
        for (ApplicationInfo info : (Iterable<ApplicationInfo>) (Iterable) (installed instanceof FailureResult3 ? emptyList
                : installed)) {
            String packageName = info.packageName;
            int flags = info.flags;
            boolean system = (flags & 0x81) != 0;
            int uid = info.uid;
            if (PackageClassifier.classify(packageName, new AppInfo(uid, system, (flags & 8) != 0), sweepContainer).equals(keep)) {
                Object outcome;
                try {
                    sweepManager.killBackgroundProcesses(info.packageName);
                    outcome = Unit.instance;
                } catch (Throwable e) {
                    outcome = new FailureResult3(e);
                }
                boolean killErr = outcome instanceof FailureResult3;
            }
        }
        MediaUtil.readAvailableMemory(context);
    }

    /**
     * Starts device sign-in by POSTing channel "play" to /v1/auth/device/start. It returns the
     * parsed DeviceCodeInfo, or a FailureResult3 that carries any error; it never throws.
     */
    public static Object startDeviceSignIn(Context context) {
        try {
            ApiResponse resp = ApiClient.requestDefaults(ApiClient.errorMatcher.getApiClient(context), "POST",
                    "/v1/auth/device/start", new JSONObject().put("channel", "play"), null, 0, 24);
            // The message is the server's error message if present, else the error detail, else
            // "HTTP" and the status code, for example "HTTP 503".
            if (!resp.isSuccessful()) {
                String message = resp.getErrorMessage();
                if (message == null) {
                    message = resp.getErrorDetail();
                    if (message == null) {
                        message = "HTTP " + resp.statusCode;
                    }
                }
                throw new IllegalStateException(message);
            }
            DeviceCodeInfo start = AppHelpers.parseDeviceCode(parseJsonObject(resp.body));
            // A body that does not parse into a DeviceCodeInfo is reported as an unexpected reply.
            if (start == null) {
                throw new IllegalStateException("Unexpected reply from the server");
            }
            return start;
        } catch (Throwable e) {
            return new FailureResult3(e);
        }
    }

    /**
     * Same null check as requireNonNullWithMessage without a message, and with the same stack
     * trimming; returns the value it checked.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            NullPointerException exception = new NullPointerException();
            trimStackTrace(exception, AppHelpers2.class.getName());
            throw exception;
        }
        return obj;
    }

    /**
     * Equality that accepts null: two nulls are equal, null never equals a non-null value, and
     * otherwise first.equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Stores the remaining count together with today's date as yyyy-MM-dd. Locale.ROOT keeps the
     * date independent of the device language. The date follows the default time zone.
     */
    public static void saveWallpaperQuota(Context context, int remaining) {
        SharedPreferences.Editor editor = StringFormatter.getEditor(0, context, "ts_ai_wallpaper");
        editor.putString("day", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        editor.putInt("remaining", remaining);
        editor.apply();
    }

    /**
     * Walks a font's table directory to the table whose tag is tested below, then to a list entry
     * with either of the two tags inside it. It returns a FontMetadata pointing at the
     * little-endian root table stored there. IOException is thrown for more than 100 tables or
     * when no matching table or list entry exists.
     */
    public static FontMetadata readMetadata(MappedByteBuffer mappedBuffer) throws IOException {
        // Works on a duplicate so the caller's buffer position is not moved.
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        int listIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            // Each record is read as a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
            // skipped bytes, 16 bytes in all.
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            // The mask keeps offsets of 2^31 and above positive in the long.
            metaOffset = buffer.getInt() & 0xffffffffL;
            ((Buffer) buffer).position(buffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // Moves from the current record to the table's absolute offset, then past 12 header
            // bytes to the list count.
            int jump = (int) (metaOffset - buffer.position());
            ((Buffer) buffer).position(buffer.position() + jump);
            ((Buffer) buffer).position(buffer.position() + 12);
            long listCount = buffer.getInt() & 0xffffffffL;
            while (listIndex < listCount) {
                int tag = buffer.getInt();
                // Each list entry is a tag, an offset relative to the table start and a third int
                // that is read and ignored.
                long offset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                // 'Emji' and 'emji' list tags
                if (1164798569 != tag && 1701669481 != tag) {
                    listIndex++;
                    continue;
                }
                ((Buffer) buffer).position((int) (offset + metaOffset));
                FontMetadata metadata = new FontMetadata();
                // From here the data is read little-endian. The int at the current position is
                // added to reach the root table, and the int stored at the root is subtracted to
                // reach the vtable.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                int tablePosition = buffer.position() + rootOffset;
                metadata.buffer = buffer;
                metadata.position = tablePosition;
                int vtableStart = metadata.vtableStart = tablePosition - buffer.getInt(tablePosition);
                // For example, a root at 40 that holds 12 gives vtableStart 28, and the short
                // stored there becomes vtableSize.
                metadata.vtableSize = ((ByteBuffer) metadata.buffer).getShort(vtableStart);
                return metadata;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Resumes a continuation with result. A ResumeContinuation goes to its dispatcher when the
     * dispatcher asks for a dispatch. Otherwise it is run or queued on this thread's event loop.
     * Any other continuation is resumed directly.
     */
    public static final void resumeCoroutine(Object result, Continuation continuation) {
        if (continuation instanceof ResumeContinuation) {
            ResumeContinuation cont = (ResumeContinuation) continuation;
            CoroutineDispatcher dispatcher = cont.dispatcher;
            Throwable exception = ResultBox.exceptionOrNull(result);
            Object resultState;
            // A failed result is stored as FailedCompletion wrapping the exception, not as the raw
            // result.
            if (exception == null) {
                resultState = result;
            } else {
                resultState = new FailedCompletion(exception, false);
            }
            Continuation2 delegate = cont.continuation;
            if (invokeSafely(dispatcher, delegate.getContext())) {
                // Result and state are set before the hand-off so they are already in place when
                // the dispatcher runs cont.
                cont.result = resultState;
                cont.state = 1;
                dispatchSafely(dispatcher, delegate.getContext(), cont);
                return;
            }
            DuplicateReceiverException eventLoop = ThreadLocalHolder.getCurrent();
            // An unconfined loop is already running on this thread: queue instead of nesting.
            if (eventLoop.useCount >= 4294967296L) {
                cont.result = resultState;
                cont.state = 1;
                eventLoop.dispatchUnconfined(cont);
            } else {
                // The use count goes up for the in-place run. It comes down on normal completion,
                // after a handled failure and before a failure from handleFatal is rethrown.
                eventLoop.incrementUseCount(true);
                try {
                    Job job = (Job) delegate.getContext().get(Job.Key);
                    // A Job in the context that is no longer active turns the resume into a
                    // failure carrying its cancellation exception.
                    if (job != null && !job.isActive()) {
                        CancellationException cause = job.getCancellationException();
                        cont.resumeWith(new FailureResult3(cause));
                    } else {
                        Object countOrElement = cont.input;
                        CoroutineContext context = delegate.getContext();
                        // Thread context elements are installed around delegate.resumeWith and
                        // restored in finally. The restore is skipped only when a bound
                        // undispatched coroutine reports that it is no longer undispatched.
                        Object updatedCount = AppUtils7.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatchedCoroutine;
                        if (updatedCount != AppUtils7.getNO_THREAD_ELEMENTS()) {
                            undispatchedCoroutine = AppHelpers.bindNearestHandler(delegate, context, updatedCount);
                        } else {
                            undispatchedCoroutine = null;
                        }
                        try {
                            delegate.resumeWith(result);
                        } finally {
                            if (undispatchedCoroutine == null || undispatchedCoroutine.isUndispatched()) {
                                AppUtils7.restoreThreadContext(context, updatedCount);
                            }
                        }
                    }
                    // Runs unconfined events queued during the resume until none are left.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (Throwable e) {
                    try {
                        cont.handleFatal(e);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Fetches the account again, then re-runs license verification with errors ignored, the
     * mission fetch and the location refresh whatever the fetch returned. It returns
     * fetchAccount's value, which may be a FailureResult3.
     */
    public static Object refreshAccount(Context context) {
        Object it = fetchAccount(context);
        try {
            AppUtils2.verifyLicense(context);
        } catch (Throwable th) {}
        MissionStore.INSTANCE.fetchMissions(context);
        StudioLayouts.layoutRenderer.refreshLocation(context);
        return it;
    }

    /**
     * Adding the empty context returns left without folding. Otherwise the elements of right are
     * folded onto left through ReduceOp(2).
     */
    public static CoroutineContext plusContext(CoroutineContext left, CoroutineContext right) {
        if (right == EmptyCoroutineContext.INSTANCE) {
            return left;
        }
        return (CoroutineContext) right.fold(left, new ReduceOp(2));
    }

    /**
     * Throws UnknownStateException naming the uninitialized property, with this class's frames
     * trimmed from the trace.
     */
    public static <T> T throwUninitialized(String name) {
        String message = "lateinit property " + name + " has not been initialized";
        UnknownStateException exception = new UnknownStateException(message);
        trimStackTrace(exception, AppHelpers2.class.getName());
        throw exception;
    }

    public static <T> T throwUninitializedProperty(String name) {
        return throwUninitialized(name);
    }

    public static <T> T checkNotNull(T obj) {
        return requireNonNull(obj);
    }

    /**
     * Stores the new access token, drops any pending pair_code, saves the profile fields when
     * present, clears signed_out_reason and runs the post-sign-in refresh. It returns the profile,
     * fetching it when the reply had none.
     */
    public static AccountProfile2 saveSignIn(Context context, AccountInfo accountInfo) {
        String token = accountInfo.accessToken;
        AccountProfile2 user = accountInfo.profile;
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("ts_account", 0).edit();
        edit.putString("ts_access_token", token);
        edit.remove("pair_code");
        // The token is written with commit, which finishes before returning. The edits after it
        // use apply.
        edit.commit();

        if (user != null) {
            SharedPreferences.Editor edit2 = StringFormatter.getEditor(0, context, "ts_account");
            edit2.putString("ts_email", user.email);
            edit2.putString("ts_name", user.name);
            edit2.putString("ts_plan", user.plan);
            edit2.putString("ts_uid", user.uid);
            edit2.apply();
        }
        try {
            // A failure to start the receiver is ignored so that it cannot stop the rest of
            // sign-in.
            SettingsRepository.factory.get(context).startReceiver();
        } catch (Throwable th) {}
        SharedPreferences.Editor edit3 = context.getApplicationContext().getSharedPreferences("ts_session_notice", 0)
                .edit();
        edit3.remove("signed_out_reason");
        edit3.apply();
        // Without a profile in the reply, fetchAccount loads it using the token saved above. A
        // failure leaves user null.
        if (user == null) {
            Object fetched = fetchAccount(context);
            user = (AccountProfile2) (fetched instanceof FailureResult3 ? null : fetched);
        }
        try {
            AppUtils2.verifyLicense(context);
        } catch (Throwable th) {}
        MissionStore.INSTANCE.fetchMissions(context);
        StudioLayouts.layoutRenderer.refreshLocation(context);
        return user;
    }

    /**
     * Creates tableName when SQLITE_MASTER has no row for it, then checks its columns. Every
     * required column must exist. Each optional column that is missing is added by its paired
     * ALTER statement. Leftover columns are reported but kept.
     */
    public static void ensureTable(LogSink monitor, SQLiteDatabase db, String tableName, String createTableSql, String requiredColumns, String[] extraColumnsAndAlterSql) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        Cursor cursor = null;
        boolean tableExists;
        try {
            cursor = db.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
            // moveToFirst is true only when a row with that name exists. A failed query is
            // reported and treated as a missing table, so the CREATE below runs.
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.errorReporter.reportWithDetail(tableName, e, "Error querying for table");
            tableExists = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableExists) {
            db.execSQL(createTableSql);
        }

        try {
            HashSet columnSet = new HashSet<>();
            // LIMIT 0 returns no rows but still exposes the column names.
            Cursor cursor3 = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            try {
                Collections.addAll(columnSet, cursor3.getColumnNames());
            } finally {
                cursor3.close();
            }
            // The split does no trimming, so "a, b" looks for a column named " b" and throws when
            // it is not found.
            String[] required = requiredColumns.split(",");
            for (String columnName : required) {
                // Removing each match leaves in columnSet only the columns that no list names,
                // which is what the extra-columns report lists.
                if (!columnSet.remove(columnName)) {
                    throw new SQLiteException("Table " + tableName + " is missing required column: " + columnName);
                }
            }

            // Pairs of (column name, ALTER statement) for optional columns.
            if (extraColumnsAndAlterSql != null) {
                // Even indexes hold column names and the following odd index holds the ALTER
                // statement for that column.
                for (int i = 0; i < extraColumnsAndAlterSql.length; i += 2) {
                    if (!columnSet.remove(extraColumnsAndAlterSql[i])) {
                        db.execSQL(extraColumnsAndAlterSql[i + 1]);
                    }
                }
            }

            if (!columnSet.isEmpty()) {
                monitor.errorReporter.reportWithDetail(tableName, TextUtils.join(", ", columnSet), "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e2) {
            // A column error is logged as a warning with the table name and then rethrown to the
            // caller.
            monitor.warningReporter.warn("Failed to verify columns on table that was just created", tableName);
            throw e2;
        }
    }

    /**
     * Asks the server to log out when a token is stored, logging any failure. In every case it
     * then clears local account and mission state and re-runs license verification.
     */
    public static void signOut(Context context) {
        Map headers = getAccountAuthHeaders(context);
        // With no stored token nothing is sent, and only the local clearing runs.
        if (headers != null) {
            Object outcome;
            try {
                outcome = ApiClient.requestDefaults(ApiClient.errorMatcher.getApiClient(context), "POST",
                        "/v1/auth/device/logout", new JSONObject(), headers, 0, 16);
            } catch (Throwable th) {
                outcome = new FailureResult3(th);
            }
            Throwable throwable = ResultBox.exceptionOrNull(outcome);
            if (throwable != null) {
                Log.w("AccountApi", "logout: " + throwable.getMessage());
            }
        }
        LauncherUtils2.clearAccountState(context);
        MissionStore store = MissionStore.INSTANCE;
        MissionStore.signOut(context);
        try {
            AppUtils2.verifyLicense(context);
        } catch (Throwable th2) {}
    }

    /**
     * GETs /v1/account/me with the stored token. It caches the profile fields in ts_account,
     * stores device.evictAt and account.deviceLimit, and returns the AccountProfile2. Every error,
     * including a missing token, comes back as a FailureResult3.
     */
    public static Object fetchAccount(Context context) {
        try {
            Map headers = getAccountAuthHeaders(context);
            if (headers == null) {
                throw new SessionExpiredException();
            }
            ApiResponse resp = ApiClient.requestDefaults(ApiClient.errorMatcher.getApiClient(context), "GET",
                    "/v1/account/me", null, headers, 0, 20);
            int status = resp.statusCode;
            // A 401 signs the user out locally through handleSessionRejected before failing with
            // SessionExpiredException.
            if (status == 401) {
                handleSessionRejected(context, resp);
                throw new SessionExpiredException();
            }
            if (!resp.isSuccessful()) {
                String message = resp.getErrorMessage();
                if (message == null) {
                    message = resp.getErrorDetail();
                    if (message == null) {
                        message = "HTTP " + status;
                    }
                }
                throw new IllegalStateException(message);
            }
            Serializable parsed = parseJsonObject(resp.body);
            // A reply that does not parse into a map gives null for every lookup below, so
            // parseUser receives null and the call fails as an unexpected reply.
            Map reply = parsed instanceof Map ? (Map) parsed : null;
            AccountProfile2 account = AppHelpers.parseUser(reply != null ? reply.get("account") : null);
            if (account == null) {
                throw new IllegalStateException("Unexpected reply from the server");
            }
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("ts_account", 0)
                    .edit();
            editor.putString("ts_email", account.email);
            editor.putString("ts_name", account.name);
            editor.putString("ts_plan", account.plan);
            editor.putString("ts_uid", account.uid);
            editor.apply();

            Object device = reply != null ? reply.get("device") : null;
            Map deviceMap = device instanceof Map ? (Map) device : null;
            Object evictAt = deviceMap != null ? deviceMap.get("evictAt") : null;
            // A missing or non-string evictAt is passed on as null.
            ContextValidator.storeEvictAt(context, evictAt instanceof String ? (String) evictAt : null);

            Object accountRaw = reply != null ? reply.get("account") : null;
            Map accountData = accountRaw instanceof Map ? (Map) accountRaw : null;
            Object deviceLimit = accountData != null ? accountData.get("deviceLimit") : null;
            // deviceLimit is saved only when it is a map; any other value passes null.
            AppUtils5.saveAccountLimit(context, deviceLimit instanceof Map ? (Map) deviceLimit : null);
            return account;
        } catch (Throwable e) {
            return new FailureResult3(e);
        }
    }

    /**
     * POSTs the device code to /v1/auth/device/token and lets parseTokenResponse interpret the status
     * and body. Any exception becomes a FailedResult that holds only its message.
     */
    public static MarkerInterface3 pollDeviceToken(Context context, String code) {
        Object result;
        try {
            ApiResponse resp = ApiClient.requestDefaults(ApiClient.errorMatcher.getApiClient(context), "POST",
                    "/v1/auth/device/token", new JSONObject().put("deviceCode", code), null, 0, 24);
            result = AppHelpers.parseTokenResponse(resp.statusCode, parseJsonObject(resp.body));
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        Throwable throwable = ResultBox.exceptionOrNull(result);
        return (MarkerInterface3) (throwable != null ? new FailedResult(throwable.getMessage()) : result);
    }

    /**
     * From API 29 the call is made directly. On older levels it is attempted until a
     * NoSuchMethodError shows it is absent, and the shared flag then stops further attempts.
     */
    public static void setSuppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
            return;
        }
        if (groupApiAvailable) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                groupApiAvailable = false;
            }
        }
    }

    /**
     * True when flags2 is 1 or 2, or is 4 while mode0 is not 2; the same test also applies to
     * flags3 with flags1 in place of mode0. For example, (2, 0, 4, 0) is false: flags2 is 4 but
     * mode0 is 2, and flags3 matches nothing.
     */
    public static boolean hasMatchingFlags(int mode0, int flags1, int flags2, int flags3) {
        return (flags2 == 1 || flags2 == 2 || (flags2 == 4 && mode0 != 2))
                || (flags3 == 1 || flags3 == 2 || (flags3 == 4 && flags1 != 2));
    }

    public abstract void handleEvent(Object factory);

    public abstract void onError(Throwable th);

    /** The callers' name for areEqual. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return areEqual(first, second);
    }
}
