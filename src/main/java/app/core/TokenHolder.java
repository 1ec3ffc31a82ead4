/*
 * Bundles several unrelated roles behind one holder that keeps five untyped slots (primary,
 * secondary, tertiary, holder, extra) plus a kind tag set by whichever constructor ran. Each
 * method casts those slots to the types its role needs, so a method is only meaningful on an
 * instance built by the matching constructor. The roles are a timed-text cue source (kind 10), a
 * token-exchange HTTP client (kind 4), a data-collection switch (default kind of the app
 * constructor), a persisted string queue (kind 7), observable key/value storage (kind 5), an event
 * sender and lazy factories chosen in get(). A wrong constructor/method pairing fails with a
 * ClassCastException at the first cast.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.media3.common.util.Util;
import com.google.android.gms.common.util.AndroidUtilsLight;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three source interfaces at once; which interface calls work depends on the kind
 * chosen at construction, not on the declared type.
 */
public final class TokenHolder implements TimedCueSource, ValueProvider, Provider {

   /**
    * Tag chosen by the constructor; only get() switches on it, while other methods assume the slot
    * layout silently.
    */
   public final int kind;
   public final Object primary;
   public final Object secondary;
   public final Object tertiary;
   /**
    * Unlike the first three slots, holder and extra are not final, yet every constructor shown
    * assigns them.
    */
   public Object holder;
   public Object extra;

   /**
    * Kind 8 wiring: three StateTracker instances, all built on the application context and
    * differing only in their mode argument (0, 1 and 2), plus a NetworkTracker. The trackers go
    * into secondary, tertiary and extra, the network tracker into holder, and the caller's context
    * into primary.
    */
   public TokenHolder(Context context, UiFactory factory) {
      this.kind = 8;
      this.primary = context;

      StateTracker dataSource = new StateTracker(context.getApplicationContext(), factory, 0);
      StateTracker fallback = new StateTracker(context.getApplicationContext(), factory, 1);
      Context appContext = context.getApplicationContext();
      String tag = NetworkStateUtil.TAG;
      NetworkTracker missingLabels = new NetworkTracker(appContext, factory);
      StateTracker priority = new StateTracker(context.getApplicationContext(), factory, 2);
      this.secondary = dataSource;
      this.tertiary = fallback;
      this.holder = missingLabels;
      this.extra = priority;
   }

   /**
    * Kind 4 builds the token-exchange client used by exchangeToken and postJson. Any other kind
    * builds the collection-enabled switch. Each branch assigns every final slot exactly once and
    * then returns.
    */
   public TokenHolder(AppContainer app, int kind) {
      this.kind = kind;
      switch (kind) {
      case 4: {
         app.checkActive();
         Context context = app.appContext;
         app.checkActive();
         AppOptions options = app.options;
         // The provider is later asked in postJson for the object that supplies the client
         // heartbeat header.
         Provider provider = ((AppCheckTokenManager) app.get(AppCheckTokenManager.class)).heartbeatProvider;
         CommonUtils2.checkNotNull(context);
         CommonUtils2.checkNotNull(options);
         CommonUtils2.checkNotNull(provider);
         this.primary = context;
         // exchangeToken formats its URL with holder (project id), tertiary (application id) and
         // secondary (API key), so all three must stay in these slots.
         this.secondary = options.apiKey;
         this.tertiary = options.applicationId;
         this.holder = options.projectId;
         // Project id is the only option rejected when missing; a null API key or application id
         // would only surface later inside the formatted URL.
         if (this.holder == null) {
            throw new IllegalArgumentException("FirebaseOptions#getProjectId cannot be null.");
         }

         this.extra = provider;
         return;
      }
      default: {
         // holder serves purely as a lock object for the synchronized block below.
         this.holder = new Object();
         this.secondary = new TaskSource2();
         this.extra = new TaskSource2();
         app.checkActive();
         Context context = app.appContext;
         this.primary = app;
         // A stored preference takes priority over manifest meta-data; contains() is checked first
         // so that an absent key yields null rather than the default true.
         SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.crashlytics", 0);
         Boolean enabled;
         if (preferences.contains("firebase_crashlytics_collection_enabled")) {
            enabled = preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
         } else {
            enabled = null;
         }

         // Fall back to the manifest meta-data when no preference was stored.
         if (enabled == null) {
            Boolean manifestValue;
            try {
               PackageManager packageManager = context.getPackageManager();
               if (packageManager != null) {
                  ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                  if (applicationInfo != null) {
                     BaseBundle metaData = applicationInfo.metaData;
                     if (metaData != null && metaData.containsKey("firebase_crashlytics_collection_enabled")) {
                        manifestValue = applicationInfo.metaData.getBoolean("firebase_crashlytics_collection_enabled");
                     } else {
                        manifestValue = null;
                     }
                  } else {
                     manifestValue = null;
                  }
               } else {
                  manifestValue = null;
               }
            } catch (PackageManager.NameNotFoundException e) {
               Log.e("FirebaseCrashlytics", "Could not read data collection permission from manifest", e);
               manifestValue = null;
            }

            // The result stays three-valued: true or false when configured, null when neither
            // source says anything, which isCollectionEnabled treats as 'ask the app'.
            if (manifestValue == null) {
               enabled = null;
            } else {
               enabled = Boolean.TRUE.equals(manifestValue);
            }
         }

         this.tertiary = enabled;
         // When collection is already enabled at construction, the secondary task is completed
         // immediately so waiters on it proceed without further calls.
         synchronized (this.holder) {
            if (this.isCollectionEnabled()) {
               ((TaskSource2) this.secondary).trySetResult(null);
            }
         }
         return;
      }
      }
   }

   /**
    * Kind 7 persisted queue: preferences in primary, storage key in secondary, separator "," in
    * tertiary, and an in-memory ArrayDeque in holder guarded by its own monitor.
    */
   public TokenHolder(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
      this.kind = 7;
      this.holder = new ArrayDeque();
      this.primary = preferences;
      this.secondary = "topic_operation_queue";
      this.tertiary = ",";
      this.extra = executor;
   }

   public TokenHolder(Object owner, Looper looper, Looper callbackLooper, Clock2 clock, DispatchTarget target) {
      this.kind = 0;
      this.primary = clock.createHandler(looper, null);
      this.secondary = clock.createHandler(callbackLooper, null);
      this.holder = owner;
      this.extra = owner;
      this.tertiary = target;
   }

   public TokenHolder(TimedTextNode root, HashMap styles, HashMap regions, HashMap images) {
      this.kind = 10;
      this.primary = root;
      this.holder = regions;
      this.extra = images;
      this.tertiary = Collections.unmodifiableMap(styles);
      TreeSet times = new TreeSet();
      root.collectTimes(times, false);
      long[] sortedTimes = new long[times.size()];
      Iterator iterator = times.iterator();

      for (int index = 0; iterator.hasNext(); ++index) {
         sortedTimes[index] = (Long) iterator.next();
      }

      this.secondary = sortedTimes;
   }

   public TokenHolder(Map values) {
      this.kind = 5;
      this.primary = new LinkedHashMap(values);
      this.secondary = new LinkedHashMap();
      this.tertiary = new LinkedHashMap();
      this.holder = new LinkedHashMap();
      this.extra = new BundleSaver(3, this);
   }

   public TokenHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
      this.kind = kind;
      this.primary = first;
      this.secondary = second;
      this.tertiary = third;
      this.holder = fourth;
      this.extra = fifth;
   }

   /**
    * Rebuilds the in-memory queue from the single stored string. A stored value without any
    * separator is treated as empty, so a lone item with no trailing comma is not restored.
    */
   public static TokenHolder restoreQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
      TokenHolder queue = new TokenHolder(preferences, executor);
      synchronized ((ArrayDeque) queue.holder) {
         ((ArrayDeque) queue.holder).clear();
         String stored = ((SharedPreferences) queue.primary).getString((String) queue.secondary, "");
         if (TextUtils.isEmpty(stored) || !stored.contains((String) queue.tertiary)) {
            return queue;
         }

         // The limit of -1 keeps trailing empty strings; they are dropped by the isEmpty check
         // below. For example "a,b," splits to ["a","b",""] and restores a then b.
         String[] items = stored.split((String) queue.tertiary, -1);
         if (items.length == 0) {
            Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
         }

         for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
               ((ArrayDeque) queue.holder).add(item);
            }
         }
      }

      return queue;
   }

   @Override
   public long eventTimeAt(int index) {
      // Index must be in 0..eventCount()-1; the array is sorted ascending and holds no duplicates,
      // having come from a TreeSet.
      return ((long[]) this.secondary)[index];
   }

   /**
    * Kind 5 storage: writes into the primary map, then pushes the new value to any stream
    * registered for the key in tertiary and in holder. A null value is published as NULL_VALUE, so
    * subscribers never receive a raw null.
    */
   public void putValue(String key, Object value) {
      NullValue nullValue = (NullValue) ObjectValue.NULL;
      ((LinkedHashMap) this.primary).put(key, value);
      ThemeStoreRepository stream = (ThemeStoreRepository) ((LinkedHashMap) this.tertiary).get(key);
      if (stream != null) {
         stream.updateState(null, value == null ? nullValue : value);
      }

      ThemeStoreRepository otherStream = (ThemeStoreRepository) ((LinkedHashMap) this.holder).get(key);
      if (otherStream != null) {
         otherStream.updateState(null, value == null ? nullValue : value);
      }
   }

   /**
    * Uses the slot layout of the six-argument constructor: primary transport context, secondary
    * transport name, tertiary encoding, holder payload converter, extra dispatcher. The name and
    * converter are checked before any work is done.
    */
   public void send(OutgoingEvent event, ScheduleCallback callback) {
      EventDispatcher dispatcher = (EventDispatcher) this.extra;
      TransportContext context = (TransportContext) this.primary;
      String transportName = (String) this.secondary;
      if (transportName == null) {
         throw new NullPointerException("Null transportName");
      }

      Converter converter = (Converter) this.holder;
      if (converter == null) {
         throw new NullPointerException("Null transformer");
      }

      Encoding encoding = (Encoding) this.tertiary;
      EventScheduler scheduler = dispatcher.executor;
      // The event is routed to the transport for its own destination, derived from the stored
      // context.
      TransportContext target = context.getTransport(event.destination);
      TransportEventBuilder builder = new TransportEventBuilder();
      builder.autoMetadata = new HashMap();
      // Both wall-clock and uptime timestamps are taken from the dispatcher's clocks at send time,
      // not when the event was created.
      builder.eventMillis = Long.valueOf(dispatcher.eventClock.now());
      builder.uptimeMillis = Long.valueOf(dispatcher.uptimeClock.now());
      builder.transportName = transportName;
      // The converter must return a byte array; a different return type fails here with a
      // ClassCastException.
      builder.encodedPayload = new EncodedBytes(encoding, (byte[]) converter.apply(event.payload));
      builder.code = null;
      ProductData productData = event.productData;
      if (productData != null) {
         builder.sequenceNum = productData.productId;
      }

      EventPayload payload = builder.build();
      EventScheduler executorScheduler = scheduler;
      // Sending itself is asynchronous: the payload, target and callback are handed to the
      // scheduler's executor, and this method returns without waiting.
      executorScheduler.executor.execute(new SwitchRunnable(executorScheduler, target, callback, payload, 1));
   }

   @Override
   public int nextEventIndex(long time) {
      long[] times = (long[]) this.secondary;
      // Returns the position the search reports for the given time, or -1 when that position falls
      // past the last stored time, meaning no later event exists.
      int index = Util.binarySearchCeil(times, time, false, false);
      if (index < times.length) {
         return index;
      }

      return -1;
   }

   @Override
   public List cuesAt(long time) {
      TimedTextNode root = (TimedTextNode) this.primary;
      Map styles = (Map) this.tertiary;
      HashMap regions = (HashMap) this.holder;
      HashMap images = (HashMap) this.extra;
      ArrayList imageOutputs = new ArrayList();
      root.collectImages(time, root.tree, imageOutputs);
      TreeMap textOutputs = new TreeMap();
      root.collectSpans(time, false, root.tree, textOutputs);
      root.applyStyles(time, styles, regions, root.tree, textOutputs);
      ArrayList cues = new ArrayList();
      int size = imageOutputs.size();

      for (int index = 0; index < size; ++index) {
         Pair pair = (Pair) imageOutputs.get(index);
         String encoded = (String) images.get(pair.second);
         // Images whose key has no encoded data are skipped rather than producing an empty cue.
         if (encoded == null) {
            continue;
         }

         // Image data is stored as Base64 text and decoded to a bitmap on every call; nothing is
         // cached.
         byte[] bytes = Base64.decode(encoded, 0);
         Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
         ThemeSpec style = (ThemeSpec) regions.get(pair.first);
         cues.add(new Cue(null, null, null, bitmap, style.distance, 0, style.phase, style.radius, 0, Integer.MIN_VALUE,
               -3.4028235E38F, style.speed, style.opacity, false, -16777216, style.tint, 0.0F));
      }

      Iterator iterator = textOutputs.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         ThemeSpec style = (ThemeSpec) regions.get(entry.getKey());
         CueBuilder cue = (CueBuilder) entry.getValue();
         SpannableStringBuilder text = (SpannableStringBuilder) cue.text;

         // Spans marked as removed are cut out of the text before whitespace is normalised, so the
         // spaces around removed text get collapsed too.
         RemovedTextSpan[] spans = text.getSpans(0, text.length(), RemovedTextSpan.class);
         for (RemovedTextSpan span : spans) {
            text.replace(text.getSpanStart(span), text.getSpanEnd(span), "");
         }

         // Collapse each run of spaces into a single space.
         for (int position = 0; position < text.length(); ++position) {
            if (text.charAt(position) == ' ') {
               // For "a   b", position 1 gives runStart 2 and runEnd 4, so surplus is 2 and
               // delete(1, 3) leaves "a b"; the first space is kept and only the extra ones go.
               int runStart = position + 1;
               int runEnd = runStart;
               while (runEnd < text.length() && text.charAt(runEnd) == ' ') {
                  ++runEnd;
               }

               int surplus = runEnd - runStart;
               if (surplus > 0) {
                  text.delete(position, surplus + position);
               }
            }
         }

         if (text.length() > 0 && text.charAt(0) == ' ') {
            text.delete(0, 1);
         }

         // Drops a space that directly follows a line break, so wrapped lines do not start
         // indented.
         for (int position = 0; position < text.length() - 1; ++position) {
            int next = position + 1;
            if (text.charAt(position) == '\n' && text.charAt(next) == ' ') {
               text.delete(next, position + 2);
            }
         }

         if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
            text.delete(text.length() - 1, text.length());
         }

         // Drops a space that directly precedes a line break; after the collapse above, at most
         // one space can sit there.
         for (int position = 0; position < text.length() - 1; ++position) {
            int next = position + 1;
            if (text.charAt(position) == ' ' && text.charAt(next) == '\n') {
               text.delete(position, next);
            }
         }

         if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
         }

         // Layout values are copied from the region's style onto the text cue; the text itself is
         // already final at this point.
         float distance = style.distance;
         int period = style.period;
         cue.distance = distance;
         cue.period = period;
         cue.phase = style.phase;
         cue.radius = style.radius;
         cue.speed = style.speed;
         float scale = style.scale;
         int order = style.order;
         cue.scale = scale;
         cue.order = order;
         cue.tint = style.tint;
         cues.add(cue.build());
      }

      return cues;
   }

   /**
    * Returns the package's signature hash as hex, or null when the hash is unavailable or the
    * package is unknown. Both failures are logged rather than thrown.
    */
   public String signatureHash() {
      Context context = (Context) this.primary;

      try {
         byte[] hash = AndroidUtilsLight.getPackageCertificateHashBytes(context, context.getPackageName());
         if (hash == null) {
            Log.e("o.ac", "Could not get fingerprint hash for package: " + context.getPackageName());
            return null;
         }

         return FontCache.hexEncode(hash);
      } catch (PackageManager.NameNotFoundException e) {
         Log.e("o.ac", "No such package: " + context.getPackageName(), e);
         return null;
      }
   }

   @Override
   public int eventCount() {
      return ((long[]) this.secondary).length;
   }

   /**
    * Exchanges a token of type 2 or 3 for a server token and its ttl. The backoff state is checked
    * before any request is made, so a call made before nextAttemptTime fails without network use.
    */
   public StringPair exchangeToken(byte[] content, int tokenType, LoaderBucket backoffPolicy) throws IOException, DetailedException, JSONException {
      if (backoffPolicy.nextAttemptTime > System.currentTimeMillis()) {
         throw new DetailedException("Too many attempts.");
      }

      String urlFormat;
      // Any type other than 2 or 3 is rejected before a connection is opened.
      if (tokenType != 2) {
         if (tokenType != 3) {
            throw new IllegalArgumentException("Unknown token type.");
         }

         urlFormat = "https://firebaseappcheck.googleapis.com/v1/projects/%s/apps/%s:exchangePlayIntegrityToken?key=%s";
      } else {
         urlFormat = "https://firebaseappcheck.googleapis.com/v1/projects/%s/apps/%s:exchangeDebugToken?key=%s";
      }

      String response = this.postJson(new URL(String.format(urlFormat, (String) this.holder, (String) this.tertiary, (String) this.secondary)), content, backoffPolicy, true);
      JSONObject object = new JSONObject(response);
      String token = object.optString("token");
      if (TextUtils.isEmpty(token)) {
         token = null;
      }

      String ttl = object.optString("ttl");
      if (TextUtils.isEmpty(ttl)) {
         ttl = null;
      }

      // Both fields must be present and non-empty; the pair stores the token in second and the ttl
      // in first.
      if (token == null || ttl == null) {
         throw new DetailedException("Unexpected server response.");
      }

      StringPair pair = new StringPair();
      pair.second = token;
      pair.first = ttl;
      return pair;
   }

   @Override
   public Object get() {
      // Lazy factories for kind 2 and any other kind. Every supplier is resolved on each call, so
      // each call constructs a new ExecutorScheduler or SessionComponent.
      switch (this.kind) {
      case 2: {
         Executor executor = (Executor) ((ValueSupplier4) this.primary).get();
         Map registry = (Map) ((ValueSupplier4) this.secondary).get();
         WorkQueue workQueue = (WorkQueue) ((TypedArrayHolder) this.tertiary).get();
         SQLiteEventStore eventStore = (SQLiteEventStore) ((ValueSupplier4) this.holder).get();
         SynchronizationGuard guard = (SynchronizationGuard) ((ValueSupplier4) this.extra).get();
         return new EventScheduler(executor, registry, workQueue, eventStore, guard);
      }
      default: {
         AppContainer app = (AppContainer) ((LazyValue) this.primary).value;
         IdSource ids = (IdSource) ((LazyValue) this.secondary).value;
         SettingsSource settings = (SettingsSource) ((ValueSupplier4) this.tertiary).get();
         LifecycleSource lifecycle = (LifecycleSource) ((ValueSupplier4) this.holder).get();
         kotlin.coroutines.CoroutineContext dispatchContext = (kotlin.coroutines.CoroutineContext) ((LazyValue) this.extra).value;
         return new SessionComponent(app, ids, settings, lifecycle, dispatchContext);
      }
      }
   }

   /**
    * Uses the stored tri-state when set. Otherwise it asks the app, and treats an
    * IllegalStateException from the app as disabled.
    */
   public synchronized boolean isCollectionEnabled() {
      Boolean stored = (Boolean) this.tertiary;
      boolean enabled;
      if (stored != null) {
         enabled = stored;
      } else {
         enabled = false;

         try {
            enabled = ((AppContainer) this.primary).isEnabled();
         } catch (IllegalStateException e) {
         }
      }

      return enabled;
   }

   /**
    * POSTs a JSON body, attaching package, certificate-hash and optional heartbeat headers, and
    * returns the response text on a 2xx status. A non-2xx status updates backoffPolicy and throws.
    * The connection is always disconnected in finally.
    */
   public String postJson(URL url, byte[] content, LoaderBucket backoffPolicy, boolean anonymous) throws IOException, DetailedException, JSONException {
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();

      String body;
      try {
         connection.setDoOutput(true);
         connection.setFixedLengthStreamingMode(content.length);
         connection.setRequestProperty("Content-Type", "application/json");
         EmptyMarker2 heartbeats = (EmptyMarker2) ((Provider) this.extra).get();
         String heartbeatHeader = null;
         if (heartbeats != null) {
            try {
               SyncCoordinator coordinator = (SyncCoordinator) heartbeats;
               // While the user is still locked, an already-completed task with an empty string is
               // used instead of running the refresh task; otherwise the call blocks until the
               // refresh finishes.
               heartbeatHeader = (String) AssistantUtils.awaitTaskNoTimeout(
                     !AssistantUtils.isUserUnlocked2(coordinator.context)
                           ? AssistantUtils.completedTask("")
                           : AssistantUtils.submitTask(coordinator.executor, new RefreshTask(coordinator, 0)));
            } catch (Exception e) {
               // Heartbeat failure is not fatal: the request proceeds without that header.
               Log.w("o.ac", "Unable to get heartbeats!");
            }
         }

         if (heartbeatHeader != null) {
            connection.setRequestProperty("X-Firebase-Client", heartbeatHeader);
         }

         connection.setRequestProperty("X-Android-Package", ((Context) this.primary).getPackageName());
         connection.setRequestProperty("X-Android-Cert", this.signatureHash());
         try (OutputStream output = new BufferedOutputStream(connection.getOutputStream(), content.length)) {
            output.write(content, 0, content.length);
         }

         int responseCode = connection.getResponseCode();
         boolean success = responseCode >= 200 && responseCode < 300;
         InputStream input;
         if (success) {
            input = connection.getInputStream();
         } else {
            input = connection.getErrorStream();
         }

         StringBuilder builder = new StringBuilder();
         // Lines are joined with no separator, so line breaks in the response are lost; JSON
         // parsing is unaffected.
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"))) {
            while (true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               builder.append(line);
            }
         }

         body = builder.toString();
         if (!success) {
            Object previous = backoffPolicy.previous;
            backoffPolicy.failures = backoffPolicy.failures + 1L;
            // 400 and 404 lock out retries for a full day, 86400000 ms. Other errors back off by
            // 2^(failures×jitter) seconds. For example, with failures 3 and jitter between 1.0 and
            // 1.5, that gives about 8000 to 22600 ms, capped at 14400000 ms.
            if (responseCode != 400 && responseCode != 404) {
               // Exponential backoff with random jitter, capped at four hours.
               double jitter = Math.random() * 0.5 + 1.0;
               long delay = (long) (Math.pow(2.0, backoffPolicy.failures * jitter) * 1000.0);
               long now = System.currentTimeMillis();
               backoffPolicy.nextAttemptTime = Math.min(delay, 14400000L) + now;
            } else {
               backoffPolicy.nextAttemptTime = System.currentTimeMillis() + 86400000L;
            }

            // The error body must hold an "error" field whose value is itself parsable JSON;
            // otherwise a JSONException propagates instead of DetailedException, though the
            // backoff has already been updated.
            String error = new JSONObject(body).optString("error");
            JSONObject errorObject = new JSONObject(error);
            int code = errorObject.optInt("code");
            String message = errorObject.optString("message");
            throw new DetailedException("Error returned from API. code: " + code + " body: " + message);
         }

         // Failure count and lockout are reset only when the flag is set; a successful call with
         // the flag false leaves earlier backoff state in place.
         if (anonymous) {
            backoffPolicy.failures = 0L;
            backoffPolicy.nextAttemptTime = -1L;
         }
      } finally {
         connection.disconnect();
      }

      return body;
   }

   /**
    * Returns the mode's count while stopped. Otherwise the result is the row index of the last
    * remaining item plus one: 0 with no items, and 4 if that item is in row 3.
    */
   public int resolveLimit(LayoutState state) {
      ModeState modeState = (ModeState) secondary;
      if (modeState.isStopped()) {
         return modeState.count;
      }
      if (state.getRemainingItemCount() < 1) {
         return 0;
      }
      PivotLayoutState layoutState = (PivotLayoutState) tertiary;
      return layoutState.getRowIndex(state.getRemainingItemCount() - 1) + 1;
   }

   /**
    * Same calculation as resolveLimit, except the count is returned while the mode is running
    * rather than stopped.
    */
   public int resolveRemaining(LayoutState state) {
      ModeState modeState = (ModeState) secondary;
      if (modeState.isRunning()) {
         return modeState.count;
      }
      if (state.getRemainingItemCount() < 1) {
         return 0;
      }
      PivotLayoutState layoutState = (PivotLayoutState) tertiary;
      return layoutState.getRowIndex(state.getRemainingItemCount() - 1) + 1;
   }
}
