/*
 * Collects static helpers used across the app: bridging futures and database work into coroutine
 * continuations, parsing Vorbis comment headers, writing JSON text, reading layout and motion
 * preferences, and checking entitlements. The entitlement path shares state. storeEntitlements,
 * which verifyLicense calls after a successful response, writes the ts_entitlements preferences
 * that hasEntitlement later reads. hasEntitlement caches its signing-certificate check in
 * licenseStatus so that later calls skip it. On older platforms, tracing reuses a reflective
 * method cache that isTracingEnabled fills. An instance also acts as a vertical TranslationEffect
 * whose hidden offset depends on direction.
 */
package app.core;

import com.google.common.util.concurrent.MoreExecutors;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;
import android.provider.Settings;
import android.util.Base64;
import android.util.Property;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.GlobalScope;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AppUtils2 implements TranslationEffect
{
   /**
    * Picks the hidden offset: 0 moves the view up by its height, and any other value moves it
    * down.
    */
   public final int direction;
   
   /**
    * Reflective lookups for Trace on platforms before API 29, filled lazily by isTracingEnabled
    * and reused afterwards.
    */
   public static Method traceCategoryMethod;
   public static Method traceEnabledMethod;
   public static long traceTagApp;
   
   public static final AppServices appServices = new AppServices();
   // Marks a removed slot in an IntSparseArray.
   public static final Object lock;
   public static Method traceCategoryCheck;
   // 0 = not checked yet, 1 = signature trusted, 2 = signature mismatch.
   public static volatile int licenseStatus;
   
   static {
      traceCategoryMethod = null;
      traceEnabledMethod = null;
      traceTagApp = 0L;
      lock = new Object();
      traceCategoryCheck = null;
      licenseStatus = 0;
   }
   
   public AppUtils2(final int direction) {
      super();
      this.direction = direction;
   }
   
   /**
    * Returns the future's value at once when it is already done. Otherwise it wraps the
    * intercepted continuation in a SettableFuture, registers a listener that completes it, and
    * returns whatever await produces.
    */
   public static final Object awaitFuture(final BaseInterface future, final IndexedRecord continuation) {
      try {
         try {
            if (future.isDone()) {
               return FutureValues.getDone(future);
            }
         }
         catch (final Exception ex) {
            // Only ExecutionException is unwrapped, and its cause is thrown as-is so callers see
            // the task's own failure; other exceptions propagate unchanged.
            if (!(ex instanceof ExecutionException)) {
               throw ex;
            }
            final Throwable cause = ex.getCause();
            AppHelpers2.requireNonNull(cause);
            throw cause;
         }
         final SettableFuture settableFuture = new SettableFuture(1, DelayUtil.intercepted(continuation));
         settableFuture.begin();
         // The direct executor runs the listener on the thread that completes the future, or
         // immediately if the future has already finished.
         future.addListener(new TaskRunnable(9, future, settableFuture), MoreExecutors.directExecutor());
         // Registers a FutureCanceller holding the source future as the cancellation action of the
         // awaiting side.
         settableFuture.setCancellation(new FutureCanceller(1, future));
         return settableFuture.await();
      }
      catch (final Throwable t) {
         // rethrow lets checked exceptions, including an unwrapped cause, escape without being
         // wrapped.
         throw rethrow(t);
      }
   }
   
   /**
    * Reads a Vorbis comment header. When b is set it first requires a type-3 header, then it skips
    * the vendor string and reads the count-prefixed list of comment strings. Every length and
    * count comes from readLittleEndianUnsignedInt, and every string is decoded as UTF-8. When b2
    * is set, the trailing framing byte must have its low bit set. The raw strings are returned in
    * a ServiceAdapter built with 3 and the array, and parseVorbisComments turns such strings into
    * entries.
    */
   public static ServiceAdapter readVorbisComment(final WavChunkBuffer wavChunkBuffer, final boolean b, final boolean b2) throws MalformedContentException {
      if (b) {
         // Passing false makes checkVorbisHeader throw on a bad header instead of returning false.
         checkVorbisHeader(3, wavChunkBuffer, false);
      }
      // The vendor string is read only to move past it; its value is discarded.
      wavChunkBuffer.readString((int)wavChunkBuffer.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
      final long varLong = wavChunkBuffer.readLittleEndianUnsignedInt();
      // The count is cast to int to size the array, so it is expected to fit in an int.
      final String[] array = new String[(int)varLong];
      for (int i = 0; i < varLong; ++i) {
         array[i] = wavChunkBuffer.readString((int)wavChunkBuffer.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
      }
      // Only bit 0 is tested: a framing byte of 0x01 passes, while 0x00 or 0x02 throws.
      if (b2 && (wavChunkBuffer.readByte() & 0x1) == 0x0) {
         throw MalformedContentException.fromRuntime(null, "framing bit expected to be set");
      }
      return new ServiceAdapter(3, array);
   }
   
   /**
    * Returns the map unchanged unless it carries Kotlin's read-only map marker without the mutable
    * marker; in that case throwClassCast reports that it cannot be a MutableMap.
    */
   public static Map asMutableMap(final LinkedHashMap linkedHashMap) {
      Object o = linkedHashMap;
      if (linkedHashMap instanceof kotlin.jvm.internal.markers.KMappedMarker) {
         o = linkedHashMap;
         if (!(linkedHashMap instanceof kotlin.jvm.internal.markers.KMutableMap)) {
            throwClassCast("kotlin.collections.MutableMap", linkedHashMap);
            // throwClassCast always throws; throw null only tells the compiler that this path
            // ends.
            throw null;
         }
      }
      return (Map)o;
   }
   
   /**
    * Decides whether animations should be reduced, based on the motion preference in
    * ts_home_layouts. FULL gives false, REDUCED gives true, and AUTO follows the system animator
    * duration scale. A missing or unrecognised stored name falls back to AUTO, and a failure
    * reading the system setting falls back to false.
    */
   public static boolean isReducedMotion(final Context context) {
      Object motion;
      try {
         final String s = context.getApplicationContext().getSharedPreferences("ts_home_layouts", 0).getString("motion", null);
         // A missing preference becomes the empty string, which valueOf rejects, so the catch
         // below turns it into AUTO.
         motion = MotionMode.valueOf(s == null ? "" : s);
      }
      catch (final Throwable t) {
         motion = new FailureResult3(t);
      }
      final MotionMode mode = (MotionMode)(motion instanceof FailureResult3 ? MotionMode.AUTO : motion);
      switch (mode) {
         case FULL: {
            return false;
         }
         case REDUCED: {
            return true;
         }
         case AUTO: {
            // Follow the system animator scale; a scale of 0 means animations are off.
            Object animationsOff;
            try {
               animationsOff = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
            }
            catch (final Throwable t2) {
               animationsOff = new FailureResult3(t2);
            }
            // Example: a scale of 0.5 gives false and 0 gives true; the default of 1.0 applies
            // when the setting is absent.
            return (Boolean)(animationsOff instanceof FailureResult3 ? Boolean.FALSE : animationsOff);
         }
         default: {
            throw new UnknownStateException();
         }
      }
   }
   
   /**
    * Writes s into sb as a quoted JSON string. Quote and backslash get a backslash in front, and
    * backspace, tab, newline, form feed and carriage return become their two-character backslash
    * forms.
    */
   public static void appendJsonString(final String s, final StringBuilder sb) {
      sb.append('\"');
      for (int length = s.length(), i = 0; i < length; ++i) {
         final char char1 = s.charAt(i);
         if (char1 != '\f') {
            if (char1 != '\r') {
               if (char1 != '\"') {
                  if (char1 != '\\') {
                     switch (char1) {
                        case '\b': {
                           sb.append("\\b");
                           break;
                        }
                        case '\t': {
                           sb.append("\\t");
                           break;
                        }
                        case '\n': {
                           sb.append("\\n");
                           break;
                        }
                        default: {
                           // Other characters that compareInts ranks below 32 are written as a
                           // backslash-u escape with four lowercase hex digits, so code 1 becomes
                           // 0001 after the escape. Everything else, including non-ASCII text, is
                           // appended unchanged.
                           if (AppHelpers2.compareInts(char1, 32) < 0) {
                              sb.append(String.format("\\u%04x", Arrays.copyOf(new Object[] { Integer.valueOf(char1) }, 1)));
                              break;
                           }
                           sb.append(char1);
                           break;
                        }
                     }
                  }
                  else {
                     sb.append("\\\\");
                  }
               }
               else {
                  sb.append("\\\"");
               }
            }
            else {
               sb.append("\\r");
            }
         }
         else {
            sb.append("\\f");
         }
      }
      sb.append('\"');
   }
   
   /**
    * Copies until read reports end of stream with a negative count, and returns the total number
    * of bytes written. n is the buffer size and must be positive, because a zero-length buffer
    * makes read return 0 every time and the loop would not end. Neither stream is closed.
    */
   public static final long copyStream(final InputStream inputStream, final OutputStream outputStream, final int n) throws IOException {
      final byte[] b = new byte[n];
      int i = inputStream.read(b);
      long n2 = 0L;
      while (i >= 0) {
         outputStream.write(b, 0, i);
         n2 += i;
         i = inputStream.read(b);
      }
      return n2;
   }
   
   /**
    * Calls callable directly on the calling thread when the connection is open and already inside
    * a transaction. Otherwise it runs the callable through withContext on the dispatcher from
    * ArgChecker.checkDispatch. A continuation whose context holds the DefaultHolderBase.DEFAULT
    * element is rejected with ClassCastException before any switch.
    */
   public static final Object runBlockingCallable(final DatabaseAccess connection, final Callable callable, final Continuation continuation) {
      try {
         if (connection.isOpen() && connection.inTransaction()) {
            return callable.call();
         }
         if (continuation.getContext().get(DefaultHolderBase.DEFAULT) != null) {
            throw new ClassCastException();
         }
         return Coroutines.withContext(ArgChecker.checkDispatch(connection), new CallableContinuation(callable, null), continuation);
      }
      catch (final Throwable t) {
         throw rethrow(t);
      }
   }
   
   /**
    * Collects the string-valued preferences whose keys start with focus:, then the layout id, then
    * a colon, keyed by the rest of the key. Example: for layout id main, the entry focus:main:dock
    * is keyed dock. Non-string values and other keys are dropped, and MathUtils.fromPairs builds
    * the result from the kept pairs.
    */
   public static Map loadFocusEntries(final Context context, final Layout2 layout2) {
      final String prefix = StringFormat.concat("focus:", layout2.getId(), ":");
      final Map<String, ?> all = context.getApplicationContext().getSharedPreferences("ts_home_layouts", 0).getAll();
      final ArrayList list = new ArrayList();
      final Iterator<? extends Map.Entry<String, ?>> iterator = all.entrySet().iterator();
      while (iterator.hasNext()) {
         final Map.Entry<String, ?> entry = iterator.next();
         final String s = entry.getKey();
         final Object value = entry.getValue();
         AppHelpers2.requireNonNull(s);
         final boolean b = StringUtil.startsWith(s, prefix, false) && value instanceof String;
         Pair2 pair2 = null;
         if (b) {
            pair2 = new Pair2(StringUtils.removePrefix(s, prefix), value);
         }
         if (pair2 == null) {
            continue;
         }
         list.add(pair2);
      }
      return MathUtils.fromPairs(list);
   }
   
   /**
    * Before API 31 the answer is always true. From 31 on, only a check result of 0 counts as
    * granted.
    */
   public static final boolean hasBluetoothConnectPermission(final Context context) {
      boolean b = true;
      if (Build.VERSION.SDK_INT >= 31) {
         if (context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
            b = false;
         }
         return b;
      }
      return true;
   }
   
   /**
    * Saves the entitlement names, plan and expiry from a license response into the ts_entitlements
    * preferences that hasEntitlement reads. A missing entitlements array stores an empty set, and
    * duplicate names collapse into one entry in the set.
    */
   public static void storeEntitlements(final Context context, final JSONObject jsonObject) throws JSONException {
      final JSONArray optJSONArray = jsonObject.optJSONArray("entitlements");
      final java.util.ArrayList list = new java.util.ArrayList();
      int length;
      if (optJSONArray != null) {
         length = optJSONArray.length();
      }
      else {
         length = 0;
      }
      for (int i = 0; i < length; ++i) {
         AppHelpers2.requireNonNull(optJSONArray);
         list.add(optJSONArray.getString(i));
      }
      final java.util.Set set = kotlin.collections.CollectionsKt.toSet(list);
      String optString = jsonObject.optString("expiresAt");
      AppHelpers2.requireNonNull(optString);
      // optString yields an empty string when expiresAt is missing. Blank text, the literal text
      // null and any value Instant.parse rejects all store 0, which hasEntitlement treats as no
      // expiry.
      if (StringUtils.isBlank(optString) || optString.equals("null")) {
         optString = null;
      }
      long longValue;
      if (optString != null) {
         Object epochMilli;
         try {
            epochMilli = Instant.parse(optString).toEpochMilli();
         }
         catch (final Throwable t) {
            epochMilli = new FailureResult3(t);
         }
         if (epochMilli instanceof FailureResult3) {
            epochMilli = null;
         }
         final Long n = (Long)epochMilli;
         if (n != null) {
            longValue = n;
         }
         else {
            longValue = 0L;
         }
      }
      else {
         longValue = 0L;
      }
      final SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("ts_entitlements", 0).edit();
      edit.putStringSet("entitlements", set);
      // The plan defaults to free when the response has no plan.
      edit.putString("plan", jsonObject.optString("plan", "free"));
      edit.putLong("expires_at", longValue);
      // apply writes to disk asynchronously, but the in-memory preferences are updated at once, so
      // a later hasEntitlement in the same process sees the new values.
      edit.apply();
   }
   
   /**
    * Throws ClassCastException naming FunctionN when o is non-null and isTypeCode does not match
    * arity n; null always passes.
    */
   public static void checkFunctionType(final int n, final Object o) {
      if (o != null && !isTypeCode(n, o)) {
         throwClassCast("kotlin.jvm.functions.Function" + n, o);
         throw null;
      }
   }
   
   /**
    * Keeps at most the first 127 chars: a 200-char string returns chars 0 to 126, and a shorter
    * one is returned as the same instance.
    */
   public static String truncateTo127(final String s) {
      String substring = s;
      if (s.length() > 127) {
         substring = s.substring(0, 127);
      }
      return substring;
   }
   
   /**
    * Removes DELETED slots from the sparse array in place while keeping the live entries in order,
    * then sets size to the live count and clears the garbage flag. Example: keys 1,2,3 with values
    * a, DELETED, c become keys 1,3 with values a,c and size 2.
    */
   public static final void compactEntries(final IntSparseArray intSparseArray) {
      final int count = intSparseArray.size;
      final int[] keys = intSparseArray.keys;
      final Object[] values = intSparseArray.values;
      int n = 0;
      int i = 0;
      while (i < count) {
         final Object o = values[i];
         int n2;
         if (o != AppUtils.DELETED) {
            if (i != n) {
               keys[n] = keys[i];
               values[n] = o;
               // Clearing the old value slot drops the reference left behind by the shift; keys
               // past the new size are not cleared but lie outside size.
               values[i] = null;
            }
            n2 = n + 1;
         }
         else {
            n2 = n;
         }
         ++i;
         n = n2;
      }
      intSparseArray.garbage = false;
      intSparseArray.size = n;
   }
   
   /**
    * Answers whether entitlement s is held. While licenseStatus is 0, the call hashes each signing
    * certificate of this package with SHA-256 and compares the hex text with two built-in digests.
    * A match, or both digests blank, sets the status to 1; anything else sets 2 and turns
    * TaskStarter off. The entitlement is granted only when the status is 1, TaskStarter is still
    * enabled, Attestation.isAttested passes, the stored expiry has not passed, and s is in the
    * stored set.
    */
   public static boolean hasEntitlement(final Context context, final String s) {
      if (AppUtils2.licenseStatus == 0) {
         // Colons are removed through StringUtil.replaceFirst and the text is lowercased before it
         // is compared with the digest's hex text.
         final String lowerCase = StringUtil.replaceFirst("10da0eb87cf591988280302c99c1b9492d4b56fc8016b12f325eb99ab8264ded", ":", "").toLowerCase(Locale.ROOT);
         final String lowerCase2 = StringUtil.replaceFirst("1d38b2ed80fd54395a3ec7e4b89e6cc951a52dbfd255c931b7d480956c336616", ":", "").toLowerCase(Locale.ROOT);
         int n2;
         verification: {
            if (!StringUtils.isBlank(lowerCase) || !StringUtils.isBlank(lowerCase2)) {
               try {
                  final PackageManager packageManager = context.getPackageManager();
                  Signature[] array;
                  // From API 28, signingInfo is used: with several signers the current APK signers
                  // are checked, otherwise the whole certificate history, so an earlier
                  // certificate in that history can also match. Older versions use the legacy
                  // signatures array.
                  if (Build.VERSION.SDK_INT >= 28) {
                     final SigningInfo signingInfo = packageManager.getPackageInfo(context.getPackageName(), 134217728).signingInfo;
                     if (signingInfo == null) {
                        array = null;
                     }
                     else if (signingInfo.hasMultipleSigners()) {
                        array = signingInfo.getApkContentsSigners();
                     }
                     else {
                        array = signingInfo.getSigningCertificateHistory();
                     }
                  }
                  else {
                     array = packageManager.getPackageInfo(context.getPackageName(), 64).signatures;
                  }
                  if (array != null) {
                     for (int length = array.length, i = 0; i < length; ++i) {
                        final Signature signature = array[i];
                        final String hexString = ArraySets.toHexString(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()), "", new ActionRouter(17), 30);
                        if (AppHelpers2.equalsNullSafe(hexString, lowerCase) || AppHelpers2.equalsNullSafe(hexString, lowerCase2)) {
                           n2 = 1;
                           break verification;
                        }
                     }
                  }
                  // Reached when no signer matched or no signer information was returned.
                  n2 = 2;
                  break verification;
               }
               catch (final Throwable t) {
                  // A failed signature lookup counts as a mismatch.
                  n2 = 2;
                  break verification;
               }
            }
            // With both digests blank there is nothing to compare, so the status becomes 1.
            n2 = 1;
         }
         AppUtils2.licenseStatus = n2;
         // On a mismatch, TaskStarter is disabled before the tw-ent task starts, and errors from
         // start are ignored. Once licenseStatus is nonzero, later calls skip this whole block.
         if (AppUtils2.licenseStatus == 2) {
            TaskStarter.enabled = false;
            try {
               TaskStarter.start(context, Collections.singletonList("tw-ent"));
            }
            catch (final Throwable t2) {}
         }
      }
      if (AppUtils2.licenseStatus == 1 && TaskStarter.enabled && Attestation.isAttested(context)) {
         final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("ts_entitlements", 0);
         final long long1 = sharedPreferences.getLong("expires_at", 0L);
         int n4;
         // An expiry of 0 means none, and any positive time before now denies every entitlement.
         // Example: expires_at 0 with s in the stored set returns true.
         if (1L <= long1 && long1 < System.currentTimeMillis()) {
            n4 = 0;
         }
         else {
            final Set<String> string = sharedPreferences.getStringSet("entitlements", java.util.Collections.EMPTY_SET);
            int n3;
            if (string != null && string.contains(s)) {
               n3 = 1;
            }
            else {
               n3 = 0;
            }
            n4 = n3;
         }
         return n4 != 0;
      }
      return false;
   }
   
   /**
    * Posts this device's id to the license verify endpoint. When the response has ok set to true,
    * its entitlements are stored through storeEntitlements; otherwise the stored entitlements stay
    * as they were. Any exception from the request or from storing is caught and discarded.
    */
   public static void verifyLicense(final Context context) {
      Object o;
      try {
         final ApiClient forContext = ApiClient.errorMatcher.getApiClient(context);
         final JSONObject postJson = ApiClient.postJson(forContext, "/v1/licenses/verify", new JSONObject().put("deviceId", forContext.getDeviceId()));
         boolean b;
         if (!postJson.optBoolean("ok")) {
            b = false;
         }
         else {
            storeEntitlements(context, postJson);
            b = true;
         }
         o = b;
      }
      catch (final Throwable t) {
         o = new FailureResult3(t);
      }
      final Boolean verified = (Boolean)(o instanceof FailureResult3 ? Boolean.FALSE : o);
   }
   
   /**
    * Maps an HTTP status n, a decoded body s and a base URL s2 to a result. The error code comes
    * from error.code when error is an object, or from error itself when it is a string. The checks
    * run in order: 401 gives Unauthorized, then the quota test gives QuotaExceeded, then a usable
    * 2xx wallpaper gives WallpaperResult, and everything else becomes ApiError.
    */
   public static ApiResult parseApiResponse(final int n, final Serializable s, final String s2) {
      final Map map = s instanceof Map ? (Map)s : null;
      final Object error = map != null ? map.get("error") : null;
      final boolean errorIsMap = error instanceof Map;
      final Map errorMap = errorIsMap ? (Map)error : null;
      final Object codeValue = errorMap != null ? errorMap.get("code") : null;
      String errorCode = codeValue instanceof String ? (String)codeValue : null;
      if (errorCode == null) {
         errorCode = error instanceof String ? (String)error : null;
      }
      if (n == 401) {
         return Unauthorized.INSTANCE;
      }
      // Because && binds tighter than ||, this reads as: the code contains quota, or the status is
      // 429 and the code is not rate_limited. Example: a 429 with code rate_limited skips this
      // branch and, since it is not 2xx, ends as ApiError with message rate_limited when no error
      // message is given.
      if (errorCode != null && StringUtils.contains(errorCode, "quota", true) || n == 429 && !AppHelpers2.equalsNullSafe(errorCode, "rate_limited")) {
         return QuotaExceeded.INSTANCE;
      }
      final Object wallpaperValue = map != null ? map.get("wallpaper") : null;
      final Map wallpaperMap = wallpaperValue instanceof Map ? (Map)wallpaperValue : null;
      final Object idValue = wallpaperMap != null ? wallpaperMap.get("id") : null;
      final String rawId = idValue instanceof String ? (String)idValue : null;
      final String id = rawId != null ? StringUtils.trim(rawId).toString() : null;
      final Object urlValue = wallpaperMap != null ? wallpaperMap.get("url") : null;
      final String rawUrl = urlValue instanceof String ? (String)urlValue : null;
      final String url = rawUrl != null ? StringUtils.trim(rawUrl).toString() : null;
      if (200 <= n && n < 300) {
         if ((map == null || !AppHelpers2.equalsNullSafe(map.get("ok"), Boolean.FALSE))
               && id != null && id.length() != 0 && url != null && url.length() != 0) {
            // Relative URLs are resolved against the base URL.
            final String fullUrl = !StringUtil.startsWith(url, "http://", true) && !StringUtil.startsWith(url, "https://", true)
                  ? StringFormatter.concat(StringUtils.trimTrailing(s2, '/'), "/", StringUtils.trimLeading(url, '/')) : url;
            final Object titleValue = wallpaperMap.get("title");
            final String rawTitle = titleValue instanceof String ? (String)titleValue : null;
            String title = rawTitle != null ? StringUtils.trim(rawTitle).toString() : null;
            // A title that is empty after trimming is stored as null.
            if (title != null && title.length() <= 0) {
               title = null;
            }
            // A missing or non-numeric width or height becomes 0, and intValue drops any fraction.
            final Object widthValue = wallpaperMap.get("width");
            final Number width = widthValue instanceof Number ? (Number)widthValue : null;
            final int widthPx = width != null ? width.intValue() : 0;
            final Object heightValue = wallpaperMap.get("height");
            final Number height = heightValue instanceof Number ? (Number)heightValue : null;
            final int heightPx = height != null ? height.intValue() : 0;
            final AiWallpaper wallpaper = new AiWallpaper(widthPx, heightPx, id, title, fullUrl);
            // map is non-null here because wallpaperMap came from it; remaining stays null when it
            // is absent or not a number.
            final Object remainingValue = map.get("remaining");
            final Number remainingNumber = remainingValue instanceof Number ? (Number)remainingValue : null;
            final Integer remaining = remainingNumber != null ? Integer.valueOf(remainingNumber.intValue()) : null;
            return new WallpaperResult(wallpaper, remaining);
         }
      }
      // The message prefers error.message, then the error code, then text built from HTTP and the
      // status; with status 0 and neither of the others it stays null.
      final Object messageValue = errorMap != null ? errorMap.get("message") : null;
      final String errorMessage = messageValue instanceof String ? (String)messageValue : null;
      String message = null;
      if (errorMessage == null) {
         if (errorCode == null) {
            if (n != 0) {
               message = StringFormatter.formatWithCode(n, "HTTP ");
            }
         }
         else {
            message = errorCode;
         }
      }
      else {
         message = errorMessage;
      }
      return new ApiError(message);
   }
   
   /**
    * Turns raw NAME=value strings into VorbisComments, splitting at the first = only, so
    * ARTIST=A=B gives key ARTIST and value A=B. Strings without = are logged and skipped. A
    * METADATA_BLOCK_PICTURE value is Base64-decoded and parsed as a picture, and a
    * RuntimeException from that step is logged and the entry skipped. Returns null when no entry
    * is kept, including for an empty list.
    */
   public static VorbisComments parseVorbisComments(final List list) {
      final ArrayList list2 = new ArrayList();
      for (int i = 0; i < list.size(); ++i) {
         final String s = (String)list.get(i);
         final String[] split = s.split("=", 2);
         if (split.length != 2) {
            DelayUtil.warn("VorbisUtil", "Failed to parse Vorbis comment: " + s);
         }
         else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
            try {
               list2.add(PictureBlockParser.parse(new WavChunkBuffer(Base64.decode(split[1], 0))));
            }
            catch (final RuntimeException ex) {
               DelayUtil.warnWithCause("VorbisUtil", "Failed to parse vorbis picture", ex);
            }
         }
         else {
            list2.add(new VorbisComment(split[0], split[1]));
         }
      }
      Object o;
      if (list2.isEmpty()) {
         o = null;
      }
      else {
         o = new VorbisComments(list2);
      }
      return (VorbisComments)o;
   }
   
   /**
    * Appends o as JSON text, recursing into maps and iterables and following their iteration
    * order. Integer and Long print as-is, while other Numbers print through doubleValue, so a
    * Short 5 becomes 5.0. Map keys are turned into text with String.valueOf, and any other object
    * is written as the quoted text of its toString.
    */
   public static void appendJsonValue(final StringBuilder sb, final Object o) {
      if (o == null) {
         sb.append("null");
      }
      else if (o instanceof String) {
         appendJsonString((String)o, sb);
      }
      else if (o instanceof Boolean) {
         sb.append(((Boolean)o).booleanValue());
      }
      else if (o instanceof Integer || o instanceof Long) {
         sb.append(o);
      }
      else if (o instanceof Number) {
         sb.append(((Number)o).doubleValue());
      }
      else if (o instanceof Map) {
         sb.append('{');
         final Iterator iterator = ((Map)o).entrySet().iterator();
         // n, like n2 below, marks the first element so that a comma goes only between entries.
         int n = 1;
         while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            if (n == 0) {
               sb.append(',');
            }
            appendJsonString(String.valueOf(key), sb);
            sb.append(':');
            appendJsonValue(sb, value);
            n = 0;
         }
         sb.append('}');
      }
      else if (o instanceof Iterable) {
         sb.append('[');
         final Iterator iterator2 = ((Iterable)o).iterator();
         int n2 = 1;
         while (iterator2.hasNext()) {
            final Object next = iterator2.next();
            if (n2 == 0) {
               sb.append(',');
            }
            appendJsonValue(sb, next);
            n2 = 0;
         }
         sb.append(']');
      }
      else {
         appendJsonString(o.toString(), sb);
      }
   }
   
   /**
    * From API 29 the platform check is called directly. Before that, Trace.isTagEnabled is found
    * by reflection and called with the TRACE_TAG_APP value, and both lookups are kept in static
    * fields for later calls.
    */
   public static boolean isTracingEnabled() {
      if (Build.VERSION.SDK_INT >= 29) {
         return TraceUtil.isTraceEnabled();
      }
      try {
         if (AppUtils2.traceEnabledMethod == null) {
            // traceTagApp is set before traceEnabledMethod, so a non-null method always has its
            // tag ready. If either lookup fails, the method stays null and the lookup is tried
            // again on the next call.
            AppUtils2.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
            final Class[] parameterTypes = new Class[1];
            parameterTypes[0] = Long.TYPE;
            AppUtils2.traceEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
         }
         return (Boolean)AppUtils2.traceEnabledMethod.invoke(null, AppUtils2.traceTagApp);
      }
      catch (final Exception ex) {
         // unwrapInvocation rethrows failures raised inside isTagEnabled; lookup errors such as a
         // missing field end here and return false.
         unwrapInvocation(ex);
         return false;
      }
   }
   
   /**
    * Scrambles n by multiplying, rotating left by 15 bits and multiplying again, keeping the low
    * 32 bits; the same n always gives the same result.
    */
   public static int hashInt(final int n) {
      return (int)(461845907L * Integer.rotateLeft((int)(-862048943L * n), 15));
   }
   
   /**
    * Works like runBlockingCallable, except that the callable is launched as a job in GlobalScope
    * on the dispatcher from ArgChecker.check. The ResultCallable is handed the SettableFuture, and
    * the call returns that future's await result.
    */
   public static final Object runWithCancellation(final DatabaseAccess connection, final CancellationSignal signal, final Callable callable, final Continuation continuation) {
      try {
         if (connection.isOpen() && connection.inTransaction()) {
            return callable.call();
         }
         if (continuation.getContext().get(DefaultHolderBase.DEFAULT) != null) {
            throw new ClassCastException();
         }
         final CoroutineDispatcher context = ArgChecker.check(connection);
         final SettableFuture settableFuture = new SettableFuture(1, DelayUtil.intercepted(continuation));
         settableFuture.begin();
         final ResultCallable task = new ResultCallable(callable, settableFuture, null);
         final Job job = Coroutines.launch(kotlinx.coroutines.GlobalScope.INSTANCE, context, 0, task, 2);
         // Cancelling the signal cancels the running job.
         settableFuture.setCancellation(new CancelAction(1, signal, job));
         return settableFuture.await();
      }
      catch (final Throwable t) {
         throw rethrow(t);
      }
   }
   
   /**
    * Does nothing unless ex is an InvocationTargetException. In that case a RuntimeException cause
    * is rethrown directly, and any other cause, checked exception or Error alike, is wrapped in a
    * new RuntimeException.
    */
   public static void unwrapInvocation(final Exception ex) {
      if (ex instanceof InvocationTargetException) {
         final Throwable cause = ex.getCause();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException)cause;
         }
         throw new RuntimeException(cause);
      }
   }
   
   /**
    * Builds a message such as java.lang.String cannot be cast to kotlin.Function1, with a null
    * object shown as null. The exception is passed to AppHelpers2.trimStackTrace with this class's
    * name before it is thrown.
    */
   public static void throwClassCast(final String name, final Object o) {
      final String className;
      if (o == null) {
         className = "null";
      }
      else {
         className = o.getClass().getName();
      }
      final ClassCastException ex = new ClassCastException(StringFormatter.concat(className, " cannot be cast to ", name));
      AppHelpers2.trimStackTrace(ex, AppUtils2.class.getName());
      throw ex;
   }
   
   /**
    * Collections.EMPTY_LIST has no elements, so the loop body never runs and this returns
    * normally.
    */
   public static void assertNoElements() {
      final Iterator iterator = Collections.EMPTY_LIST.iterator();
      while (iterator.hasNext()) {
         throw LauncherUtils3.nextFailure(iterator);
      }
   }
   
   /**
    * Reports whether o is a kotlin.Function whose arity equals n. IndexedInterface supplies its
    * own index and is checked first. Task3, Mapper, PairMapper and TripleInvoker count as 0 to 3,
    * Function4 and Function6 as 4 and 6, and any other function as -1. Example: a Mapper is true
    * for n 1 and false for n 2.
    */
   public static boolean isTypeCode(final int n, final Object o) {
      return o instanceof kotlin.Function && ((o instanceof IndexedInterface) ? ((IndexedInterface)o).getIndex() : (o instanceof Task3) ? 0 : ((o instanceof Mapper) ? 1 : ((o instanceof PairMapper) ? 2 : ((o instanceof TripleInvoker) ? 3 : ((o instanceof kotlin.jvm.functions.Function4) ? 4 : ((o instanceof kotlin.jvm.functions.Function6) ? 6 : -1)))))) == n;
   }
   
   /**
    * Checks a Vorbis common header: at least 7 remaining bytes, a type byte equal to n, then six
    * bytes that must spell vorbis as the error text states. When b is false each failure throws
    * MalformedContentException; when b is true the method returns false instead. Bytes are
    * consumed as they are compared, and the && chain stops at the first wrong byte, so the buffer
    * position after a failure depends on where it failed.
    */
   public static boolean checkVorbisHeader(final int n, final WavChunkBuffer wavChunkBuffer, final boolean b) throws MalformedContentException {
      if (wavChunkBuffer.remaining() < 7) {
         if (!b) {
            throw MalformedContentException.fromRuntime(null, "too short header: " + wavChunkBuffer.remaining());
         }
      }
      else if (wavChunkBuffer.readByte() != n) {
         if (!b) {
            throw MalformedContentException.fromRuntime(null, "expected header type " + Integer.toHexString(n));
         }
      }
      else {
         if (wavChunkBuffer.readByte() == 118 && wavChunkBuffer.readByte() == 111 && wavChunkBuffer.readByte() == 114
               && wavChunkBuffer.readByte() == 98 && wavChunkBuffer.readByte() == 105 && wavChunkBuffer.readByte() == 115) {
            return true;
         }
         if (!b) {
            throw MalformedContentException.fromRuntime(null, "expected characters 'vorbis'");
         }
      }
      return false;
   }
   
   @Override
   public float getTranslation(final View view) {
      return view.getTranslationY();
   }
   
   /**
    * The offset is relative to the current translation: a view 100 high at translationY 0 gives
    * -100 for direction 0 and 100 otherwise.
    */
   @Override
   public final float getHiddenTranslation(final View view) {
      switch (this.direction) {
         case 0: {
            return view.getTranslationY() - view.getHeight();
         }
         default: {
            return view.getTranslationY() + view.getHeight();
         }
      }
   }
   
   @Override
   public Property getTranslationProperty() {
      return View.TRANSLATION_Y;
   }
   
   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      throw (T) thrown;
   }
}
