/*
 * Static helpers for a TV launcher. They turn a parental-control JSON profile into a
 * ParentalConfig, build the continue-watching row, send funnel analytics events, split a segment
 * timeline into chunks, and wrap edge-effect, resource and future handling. buildRecentItems calls
 * addRecentApps after it has picked the watch-next candidates. logFunnelEvent cleans its
 * parameters through normalizeParams before it fills the Bundle. dispatchRange sends every full
 * segment through emitSegment. The shared statics are the lock executor for zipTasks and the
 * cached logcat flag. The abstract compare-and-set hooks at the end are for subclasses.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.EdgeEffect;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

public abstract class AppUtils6 {
  /**
   * Executor that zipTasks passes to addOnSuccessListener for both tasks, so both callbacks run on
   * this one listener.
   */
  public static final TaskListener2 lock = new TaskListener2(2);

  /**
   * Stays null until isPerformanceLogcatEnabled first reads the manifest successfully, and is
   * reused after that; a failed lookup leaves it null, so the next call tries again.
   */
  public static Boolean logcatEnabledCache;

  // Zero-terminated three-digit version tags.
  public static final byte[] VERSION_015 = {48, 49, 53, 0};
  public static final byte[] VERSION_010 = {48, 49, 48, 0};
  public static final byte[] VERSION_009 = {48, 48, 57, 0};
  public static final byte[] VERSION_005 = {48, 48, 53, 0};
  public static final byte[] VERSION_001 = {48, 48, 49, 0};
  public static final byte[] METADATA_VERSION_001 = {48, 48, 49, 0};
  public static final byte[] METADATA_VERSION_002 = {48, 48, 50, 0};

  /**
   * Any missing key falls back to an opt default: preset "custom", days 127 for each window,
   * remoteUnlock true, unlockMinutes 60, and false or 0 for the rest. A windows entry that is not
   * a JSON object makes getJSONObject throw, and that JSONException goes to the caller.
   */
  public static ParentalConfig parseRestrictionProfile(JSONObject json)
      throws JSONException {
    boolean enabled = json.optBoolean("enabled");
    String preset = json.optString("preset", "custom");
    JSONArray windowsArr = json.optJSONArray("windows");
    List windows;
    if (windowsArr != null) {
      // Walks indices 0 to length minus 1 and sizes the list up front for that many windows.
      IntSpan range = PlayerUtils.rangeUntil(0, windowsArr.length());
      ArrayList windowList = new ArrayList(CollectionUtils3.collectionSizeOrDefault(range, 10));
      windows = windowList;
      Iterator iterator = range.iterator();
      while (((IntRangeIterator) iterator).hasNext) {
        int idx = ((IntRangeIterator) iterator).nextInt();
        JSONObject obj = windowsArr.getJSONObject(idx);
        windowList.add(new LockWindow(obj.optInt("days", 127), obj.optInt("start"), obj.optInt("end"),
            obj.optString("label")));
      }
    }
    else {
      // A missing or non-array "windows" value gives the shared empty list, not a new ArrayList.
      windows = EmptyListHolder.INSTANCE;
    }

    Object scopeResult;
    try {
      scopeResult = TvScope.valueOf(json.optString("scope"));
    }
    catch (Throwable e) {
      scopeResult = new FailureResult3(e);
    }
    // Unknown or missing scope falls back to the whole TV.
    TvScope scope = (TvScope) (scopeResult instanceof FailureResult3 ? TvScope.WHOLE_TV : scopeResult);

    int limitWeekday = json.optInt("limitWeekday");
    int limitWeekend = json.optInt("limitWeekend");
    // The three package sets are read the same way: a missing key gives an empty set, and
    // duplicate strings collapse into one entry.
    Set blocked = arrayToSet("blocked", json);
    Set restricted = arrayToSet("restricted", json);
    Set kids = arrayToSet("kids", json);
    boolean restrictGames = json.optBoolean("restrictGames");
    boolean remoteUnlock = json.optBoolean("remoteUnlock", true);
    int unlockMinutes = json.optInt("unlockMinutes", 60);
    return new ParentalConfig(enabled, preset, windows, scope, limitWeekday, limitWeekend,
        blocked, restricted, kids, restrictGames, remoteUnlock, unlockMinutes);
  }

  /**
   * Reads each element with getString in array order and then turns the list into a set. For
   * ["a","b","a"] it returns a set of the two values a and b.
   */
  public static final Set arrayToSet(String key, JSONObject json) throws JSONException {
    JSONArray arr = json.optJSONArray(key);
    if (arr != null) {
      IntSpan range = PlayerUtils.rangeUntil(0, arr.length());
      ArrayList values = new ArrayList(CollectionUtils3.collectionSizeOrDefault(range, 10));
      Iterator iterator = range.iterator();

      while (((IntRangeIterator) iterator).hasNext) {
        int index = ((IntRangeIterator) iterator).nextInt();
        values.add(arr.getString(index));
      }

      return ListUtils.toSet(values);
    }
    else {
      return Collections.emptySet();
    }
  }

  /**
   * Drops pairs whose value is null. Integer values become Long, Long values stay as they are,
   * Boolean values become the strings "true" or "false", and any other value is turned into a
   * string and passed through StringUtils.truncate with 100. For example, an Integer 5 becomes 5L
   * and Boolean.TRUE becomes "true". Pairs keep their input order.
   */
  public static ArrayList normalizeParams(List params) {
    ArrayList result = new ArrayList();
    Iterator iterator = params.iterator();

    while (true) {
      while (true) {
        if (!iterator.hasNext()) {
          return result;
        }

        Pair2 pair = (Pair2) iterator.next();
        String key = (String) pair.first;
        Object value = pair.second;
        Pair2 normalized;
        if (value == null) {
          normalized = null;
        }
        else if (value instanceof Integer) {
          // Widening to long lets logFunnelEvent put every whole number with putLong, since it
          // checks only for Long.
          normalized = new Pair2(key, (long) ((Number) value).intValue());
        }
        else if (value instanceof Long) {
          normalized = new Pair2(key, value);
        }
        else if (value instanceof Boolean) {
          normalized = new Pair2(key, String.valueOf(((Boolean) value).booleanValue()));
        }
        else {
          normalized = new Pair2(key, StringUtils.take(100, value.toString()));
        }

        if (normalized != null) {
          result.add(normalized);
        }
      }
    }
  }

  /**
   * Saturates rather than wrapping: 3000000000L gives Integer.MAX_VALUE, while a plain cast would
   * give a negative number.
   */
  public static int clampToInt(long value) {
    if (value > 2147483647L) {
      return Integer.MAX_VALUE;
    }
    return value < -2147483648L ? Integer.MIN_VALUE : (int) value;
  }

  /**
   * Reads 8192-char chunks until read returns -1 and gathers them in memory. The reader is left
   * open for the caller to close.
   */
  public static final String readFully(Reader readFully) throws IOException {
    StringWriter sw = new StringWriter();
    char[] buf = new char[8192];

    for (int n = readFully.read(buf); n >= 0; n = readFully.read(buf)) {
      sw.write(buf, 0, n);
    }

    return sw.toString();
  }

  /**
   * Below API 31 there is no stored pull distance, so this reports 0.
   */
  public static float getEdgeDistance(EdgeEffect effect) {
    if (Build.VERSION.SDK_INT >= 31) {
      return effect.getDistance();
    }
    return 0.0F;
  }

  /**
   * Under a SecurityManager the lookup runs inside a privileged action. A null stream either
   * throws MissingResourceException or is returned as null, depending on throwOnMissing.
   */
  public static InputStream openResource(ClassLoader loader, String name, boolean throwOnMissing) {
    InputStream inputStream;
    if (System.getSecurityManager() != null) {
      inputStream = (InputStream) AccessController.doPrivileged(
          new PrivilegedResourceAction(loader, name, 0));
    }
    else {
      inputStream = loader.getResourceAsStream(name);
    }

    if (inputStream != null) {
      return inputStream;
    }
    if (throwOnMissing) {
      throw new MissingResourceException("could not locate data", loader.toString(), name);
    }
    return null;
  }

  public static boolean isPerformanceLogcatEnabled(Context context) {
    if (logcatEnabledCache != null) return logcatEnabledCache;
    try {
      // metaData is null when the manifest declares no meta-data, and the NullPointerException
      // catch covers that case by returning false.
      boolean enabled = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData.getBoolean("firebase_performance_logcat_enabled", false);
      logcatEnabledCache = enabled;
      return enabled;
    }
    catch (PackageManager.NameNotFoundException | NullPointerException e) {
      PerfLogger logger = PerfLogger.getInstance();
      logger.debug("Unable to read the performance logcat flag: %s", e.getMessage());
      return false;
    }
  }


  /**
   * From API 31 on, the platform returns the distance it actually used up. Older versions apply
   * the pull through the fallback and report the full deltaDistance as used up.
   */
  public static float pullEdge(EdgeEffect effect, float deltaDistance,
      float displacement) {
    if (Build.VERSION.SDK_INT >= 31) {
      return effect.onPullDistance(deltaDistance, displacement);
    }
    else {
      effect.onPull(deltaDistance, displacement);
      return deltaDistance;
    }
  }

  /**
   * Turns each AnalyticsEvent into a Bundle holding only event_type and event_timestamp, in list
   * order.
   */
  public static final ArrayList toEventBundles(ArrayList arrayList) {
    ArrayList bundles = new ArrayList();

    for (Object item : arrayList) {
      AnalyticsEvent event = (AnalyticsEvent) item;
      Bundle bundle = new Bundle();
      bundle.putInt("event_type", event.eventType);
      bundle.putLong("event_timestamp", event.timestamp);
      bundles.add(bundle);
    }

    return bundles;
  }

  /**
   * Emits the segments from the request time to the end of the timeline. When reverse is set, it
   * then wraps around and emits the segments before the request time. The sentinel time makes it
   * start from index 0 with no partial chunk. For example, with times 0, 10, 20, 30, a request at
   * 15 and startIndex 2, it sends chunk 15–20, then segment 20–30, then in reverse 0–10 and
   * finally 10–15.
   */
  public static void dispatchRange(
      SegmentTimeline timeline, SegmentRequest request,
      SegmentConsumer consumer) {
    int startIndex;
    if (request.time == -9223372036854775807L) {
      startIndex = 0;
    }
    else {
      startIndex = timeline.indexFor(request.time);
      if (startIndex == -1) {
        // When indexFor returns -1, no full segment is left after the request time, so the forward
        // loop is skipped.
        startIndex = timeline.count();
      }

      // If the previous segment starts exactly at the request time, it steps back so that this
      // segment is sent whole and not missed.
      if (startIndex > 0 && timeline.timeAt(startIndex - 1) == request.time) {
        --startIndex;
      }
    }

    // Set when the request time falls inside a segment that started earlier.
    boolean startedInMiddle = false;
    if (request.time != -9223372036854775807L && startIndex < timeline.count()) {
      List startItems = timeline.itemsAt(request.time);
      long endTimeUs = timeline.timeAt(startIndex);
      // The partial chunk is sent only when there are items at the request time and it lies
      // strictly before the start of the next full segment.
      if (!startItems.isEmpty() && request.time < endTimeUs) {
        consumer.accept(
            new SegmentChunk(request.time, endTimeUs - request.time, startItems));
        startedInMiddle = true;
      }
    }

    for (int index = startIndex; index < timeline.count(); ++index) {
      emitSegment(timeline, index, consumer);
    }

    if (request.reverse) {
      int endIndex = startIndex;
      if (startedInMiddle) {
        // The segment cut at the request time is left out of the wrap-around loop, because only
        // its leading part, up to the request time, is sent below.
        endIndex = startIndex - 1;
      }

      for (int index = 0; index < endIndex; ++index) {
        emitSegment(timeline, index, consumer);
      }

      if (startedInMiddle) {
        List prevItems = timeline.itemsAt(request.time);
        long prevStartTimeUs = timeline.timeAt(endIndex);
        long prevDurationUs = request.time - timeline.timeAt(endIndex);
        consumer.accept(new SegmentChunk(prevStartTimeUs, prevDurationUs, prevItems));
      }
    }
  }

  /**
   * Sends the segment at index with a duration equal to the next start minus its own start;
   * zero-length segments are skipped. The last time point acts as an end marker and must have no
   * items, or this throws IllegalStateException.
   */
  public static void emitSegment(SegmentTimeline timeline, int index, SegmentConsumer consumer) {
    long startTimeUs = timeline.timeAt(index);
    List items = timeline.itemsAt(startTimeUs);
    if (!items.isEmpty()) {
      if (index == timeline.count() - 1) {
        throw new IllegalStateException();
      }
      long durationUs = timeline.timeAt(index + 1) - timeline.timeAt(index);
      if (durationUs > 0L) {
        consumer.accept(new SegmentChunk(startTimeUs, durationUs, items));
      }
    }
  }


  /**
   * Never throws. Any failure while building the Bundle or queuing the event is caught and logged
   * as a warning with the event name.
   */
  public static void logFunnelEvent(Context context, String eventName, Pair2... params) {
    Object outcome;
    try {
      Bundle bundle = new Bundle();
      Iterator iterator = normalizeParams(ArrayUtils.asList(params)).iterator();

      while (iterator.hasNext()) {
        Pair2 pair = (Pair2) iterator.next();
        String key = (String) pair.first;
        Object value = pair.second;
        if (value instanceof Long) {
          bundle.putLong(key, ((Number) value).longValue());
        }
        else {
          // After normalizeParams, every value that is not a Long is already a String, so toString
          // here keeps the value as it is.
          bundle.putString(key, value.toString());
        }
      }

      // Hands the event to the measurement SDK behind FirebaseAnalytics, using the application
      // context so no Activity is held.
      MeasurementSdk sdk = FirebaseAnalytics.getInstance(context.getApplicationContext()).l;
      sdk.enqueue(new LogEventCall(sdk, null, eventName, bundle, false, 2));
      outcome = Unit.instance;
    }
    catch (Throwable e) {
      outcome = new FailureResult3(e);
    }

    Throwable error = ResultBox.exceptionOrNull(outcome);
    if (error != null) {
      Log.w("FunnelAnalytics", eventName + " not logged: " + error.getMessage());
    }
  }

  public static void launchSetDefaultHome(Context context, String source) {
    context.startActivity(new Intent(context, SetDefaultHomeActivity.class)
        .putExtra("source", source).addFlags(268435456));
  }

  /**
   * Both tasks report to the same CompletionHandler, which shares one flag and one completion
   * source. So both results lead to the single task returned here.
   */
  public static CompletionSource zipTasks(
      final PendingTask task,
      final PendingTask other) {
    TaskCallback combiner = new TaskCallback(
        18, new CompletionSource());
    final TaskSource2 completionSource = new TaskSource2(combiner);
    final AtomicBoolean counter = new AtomicBoolean(false);
    final CompletionHandler callback = new CompletionHandler(
        completionSource, counter, combiner, 1);
    task.addOnSuccessListener(lock, callback);
    other.addOnSuccessListener(lock, callback);
    return completionSource.task;
  }

  public static boolean isHttpUrl(String url) {
    return StringUtil.startsWith(url, "https://", true) || StringUtil.startsWith(
        url, "http://", true);
  }

  /**
   * Falls back to the given context when getApplicationContext returns null.
   */
  public static SharedPreferences getMessagingPrefs(Context context) {
    Context appContext = context.getApplicationContext();
    if (appContext != null) {
      context = appContext;
    }

    return context.getSharedPreferences("com.google.firebase.messaging", 0);
  }

  // Completes the returned future with the failure if the resolver throws while attaching.
  public static ListenableFuture toFuture(CallbackToFutureAdapter.Resolver resolver) {
    return CallbackToFutureAdapter.getFuture(resolver);
  }


  /**
   * True only for content URIs whose authority is exactly "media"; null gives false.
   */
  public static boolean isMediaStoreUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme())
        && "media".equals(uri.getAuthority());
  }

  /**
   * Builds the continue-watching row, capped at 20 items. When the parental-controls lookup fails,
   * the profile counts as unrestricted. When the profile is restricted, only the system watch-next
   * items are used, with no own progress and no recent apps. If nothing is left, it returns a
   * single placeholder item with id -2.
   */
  public static ArrayList buildRecentItems(Context context, List watchNextItems) {
    Object restrictedResult;
    try {
      restrictedResult = ParentalControls.Companion.getInstance(context).get();
    }
    catch (Throwable e) {
      restrictedResult = new FailureResult3(e);
    }

    boolean restricted = (Boolean) (restrictedResult instanceof FailureResult3 ? Boolean.FALSE : restrictedResult);
    Set excluded = RecommendationChannels.getHiddenWatchNext(context);
    List candidates = new ArrayList(watchNextItems);
    if (!restricted) {
      boolean containsOwnItem = false;
      if (!watchNextItems.isEmpty()) {
        Iterator iterator = watchNextItems.iterator();

        while (iterator.hasNext()) {
          Program program = (Program) iterator.next();
          if (Checks.equalsNullSafe(program.packageName, context.getPackageName())) {
            containsOwnItem = true;
            break;
          }
        }
      }

      // Own watch progress is only merged in when the system list has none of this app's items.
      if (!containsOwnItem) {
        List entries = TvPublisher.sentinel.getAppInstance(context).getContinueWatching();
        for (Object element : entries) {
          Entry entry = (Entry) element;
          String excludedKey = "own:" + entry.id + ":" + entry.lastEngagedAt;
          if (!excluded.contains(excludedKey)) {
            float progress;
            if (entry.durationMs > 0L) {
              // Fraction watched, clamped to 0–1. For example, 30000 ms of 120000 ms gives 0.25,
              // and an entry with zero duration gets 0.
              progress = PlayerUtils.clampFloat((float) entry.positionMs / entry.durationMs,
                  0.0F, 1.0F);
            }
            else {
              progress = 0.0F;
            }

            candidates.add(new Program(
                -1L - (entry.id.hashCode() & 2147483647L),
                context.getPackageName(),
                entry.title,
                entry.description,
                entry.thumb,
                new Intent("android.intent.action.VIEW", new Uri.Builder().scheme("tslauncher")
                    .authority("feed").appendPath(entry.id).build()).setPackage(
                    context.getPackageName()).toUri(1),
                progress,
                0.0F,
                null,
                false,
                0,
                entry.lastEngagedAt,
                entry.durationMs,
                entry.positionMs,
                null,
                null,
                excludedKey,
                0L,
                0,
                entry.id,
                false,
                2983808
            ));
          }
        }

        // Sorting only happens on this path, where own entries were merged in; system-only lists
        // keep their given order.
        if (candidates.size() > 1) {
          candidates.sort(new ComparatorFactory(11));
        }
      }
    }

    ArrayList merged = new ArrayList(20);
    // Takes the first 20 candidates before recent apps are added, so apps can only fill whatever
    // room is left.
    CollectionUtils.addAll(merged, ListUtils.take(candidates, 20));
    if (!restricted) {
      addRecentApps(context, merged, excluded);
    }

    if (merged.isEmpty()) {
      String defaultTitle = context.getString(R.string.cw_empty_title);
      String defaultSubtitle = context.getString(R.string.cw_empty_subtitle);
      merged.add(new Program(
          -2L,
          context.getPackageName(),
          defaultTitle,
          defaultSubtitle,
          null,
          null,
          null,
          0.0F,
          null,
          false,
          0,
          0L,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          5,
          null,
          false,
          3669888
      ));
    }

    return merged;
  }

  /**
   * Adds at most 8 recent apps. They are filtered against the packages already in the row and
   * against the hidden set before the take, and are added only while the row holds fewer than 20
   * items. The label falls back to the package name, and the hide key is "app:" + package + ":" +
   * last-used time.
   */
  private static void addRecentApps(Context context, ArrayList allItems, Set excluded) {
    Set existingPkgs = new HashSet();
    Iterator iterator = allItems.iterator();

    while (iterator.hasNext()) {
      Program program = (Program) iterator.next();
      existingPkgs.add(program.packageName);
    }

    String suggestedLabel = context.getString(R.string.cw_recent_app);
    ArrayList recentApps = AppHelper.getRecentApps(context);
    IterableSource filtered = new FilteredCollection(
        new FilteredCollection(new ListSequence(1, recentApps), true,
            new SwitchingCallback(9, context, existingPkgs)),
        true, new ContextListener(context, 2));
    ContextListener it = new ContextListener(context,
        3);
    for (Iterator appIterator = new TakeSequence(new FilteredCollection(
        new MappingSequence(filtered, it), true, new ActionDispatcher3(11, excluded)), 8).iterator();
        appIterator.hasNext();) {
      Pair2 pair = (Pair2) appIterator.next();
      String pkg = (String) pair.first;
      long lastTime = ((Number) pair.second).longValue();
      if (allItems.size() < 20) {
        TvListingsUtil.cacheAppIcon(context, pkg);
        String label = TvListingsUtil.getAppLabel(context, pkg);
        if (label == null) {
          label = pkg;
        }

        allItems.add(new Program(
            -1L - (pkg.hashCode() & 2147483647L),
            pkg,
            label,
            suggestedLabel,
            null,
            null,
            null,
            0.0F,
            null,
            false,
            0,
            lastTime,
            0L,
            0L,
            null,
            null,
            "app:" + pkg + ":" + lastTime,
            0L,
            4,
            null,
            false,
            3534720
        ));
      }
    }
  }

  /**
   * Compare-and-set primitives for AbstractFuture fields, each returning whether the swap
   * happened; subclasses supply the atomic mechanism.
   */
  public abstract boolean handleRequest(AbstractFuture future, Waiter expect, Waiter update);

  public abstract boolean handleEvent(AbstractFuture future, Object expect, Object update);

  public abstract boolean handleChoice(AbstractFuture future, PendingExecution expect, PendingExecution update);

  public abstract void onThreadEvent(Waiter waiter, Thread thread);

  public abstract void onPair(Waiter waiter, Waiter next);
}
