/*
 * Bundles many small interface implementations into one class. The int kind, fixed at
 * construction, picks the branch taken in get, createLoader and matchesType, while the other
 * interface methods return constants, do nothing or throw. Static helpers build wallpaper
 * ActionBindings, classify server error bodies from JSON fields with a raw-text fallback, and
 * lazily create shared singletons kept in other classes' static instance fields. Parse failures
 * are wrapped in ResultFailure and then treated as null, so those helpers return null or false
 * instead of throwing.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.perf.session.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONObject;

import tss.t.tscore.TSApplication;
import tss.t.tslauncher.tv.R;

/**
 * Only kinds 3 (get), 19 (createLoader) and 7 (matchesType) take a special branch; every other
 * kind gets the default branch, including the 27 set by the no-argument constructor.
 */
public final class AppModule implements Factory, FileSerializer, ValueProvider, Transformer2, Sink, SessionSink, Resolver, Hashable, Encoder, TransitionSource, Supplier, DataLoader, ComponentFactory {
    public static AppModule instance;
    public final int kind;

    /**
     * Reads the first div#img_cont element of the fetched page. It returns null if the element,
     * its style or the image path is missing, or if anything throws.
     */
    public static ActionBinding getBingWallpaper() {
        try {
            OwnedList elements = WallpaperPageSource.fetch().root().select("div#img_cont");
            Node node;
            if (elements.isEmpty()) {
                node = null;
            } else {
                node = (HtmlElement) elements.get(0);
            }
            String style;
            if (node != null) {
                style = node.attrValue("style");
            } else {
                style = null;
            }
            String imagePath;
            if (style != null) {
                // The image URL sits inside the inline background-image style.
                String substringAfter = StringUtils.substringAfter(style, "background-image: url(");
                // Example: the style background-image: url(&quot;/a.jpg&quot;) leaves
                // &quot;/a.jpg&quot;) after substringAfter and is cut at the first ) to
                // &quot;/a.jpg&quot;. Stripping &quot; entities, double quotes and single quotes
                // then gives /a.jpg. If there is no ), the whole remainder is kept.
                int closingIndex = StringUtils.indexOf(substringAfter, ")", 0, false);
                imagePath = (closingIndex != -1 ? substringAfter.substring(0, closingIndex) : substringAfter).replace("&quot;", "").replace("\"", "").replace("'", "");
            } else {
                imagePath = null;
            }
            if (imagePath != null && imagePath.length() != 0) {
                // A path that does not start with http, such as /a.jpg, gets the Bing https root
                // prepended; an absolute URL passes through unchanged.
                String bingWallpaperUrl = !StringUtil.startsWith(imagePath, "http", false) ? "https://bing.com".concat(imagePath) : imagePath;
                Locale locale = Locale.getDefault();
                // The wallpaper name embeds today's date as yyyy-MM-dd, formatted in the default
                // locale.
                Object[] formatArgs = {new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date())};
                TSApplication.Companion.getClass();
                String name = TSApplication.instance.getString(R.string.home_bing_wallpaper_name, formatArgs);
                String description = TSApplication.instance.getString(R.string.home_bing_wallpaper_description);
                return new ActionBinding(bingWallpaperUrl, name, "Microsoft Bing", description, null, 1008);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    public static boolean isAppCheckRequired(String str) {
        Object obj = null;
        Object code;
        try {
            JSONObject optJSONObject = new JSONObject(str).optJSONObject("error");
            if (optJSONObject != null) {
                code = optJSONObject.optString("code");
            } else {
                code = null;
            }
        } catch (Throwable th) {
            // A parse failure becomes a ResultFailure, which the next check swaps for null, so
            // malformed JSON falls through to the raw text search.
            code = new FailureResult3(th);
        }
        // Example: {"error":{"code":"app_check_required"}} is true from the field. With another
        // code, or none (optString then gives an empty string), the result is true only if the
        // quoted token appears anywhere in the body.
        if (!AppHelpers2.equalsNullSafe(!(code instanceof FailureResult3) ? code : obj, "app_check_required")) {
            boolean required = false;
            if (!StringUtils.contains(str, "\"app_check_required\"", false)) {
                return required;
            }
        }
        return true;
    }

    /**
     * Double-checked creation: the static field is read without the lock, then read again while
     * holding this AppModule's monitor, so concurrent first callers through it build one
     * ApiClient. The client gets the application context, so the singleton does not keep the
     * caller's context.
     */
    public ApiClient getApiClient(Context context) {
        ApiClient apiClient = ApiClient.instance;
        if (apiClient == null) {
            ApiClient apiClient2;
            synchronized (this) {
                apiClient2 = ApiClient.instance;
                if (apiClient2 == null) {
                    apiClient2 = new ApiClient(context.getApplicationContext());
                    ApiClient.instance = apiClient2;
                }
            }
            return apiClient2;
        }
        return apiClient;
    }

    /** The names other callers use for getApiClient. */
    public ApiClient getInstance(Context context) {
        return getApiClient(context);
    }

    public ApiClient forContext(Context context) {
        return getApiClient(context);
    }

    public ApiClient getClient(Context context) {
        return getApiClient(context);
    }

    public ApiClient resolve(Context context) {
        return getApiClient(context);
    }

    /**
     * Uses the same double-checked pattern as getApiClient, for RemoteServer.
     */
    public RemoteServer getRemoteServer(Context context) {
        RemoteServer remoteServer = RemoteServer.instance;
        if (remoteServer == null) {
            RemoteServer remoteServer2;
            synchronized (this) {
                remoteServer2 = RemoteServer.instance;
                if (remoteServer2 == null) {
                    remoteServer2 = new RemoteServer(context.getApplicationContext());
                    RemoteServer.instance = remoteServer2;
                }
            }
            return remoteServer2;
        }
        return remoteServer;
    }

    /**
     * The one monitor, which ConnectivityMonitor creates under its lock from the application
     * object, not from a caller's context.
     */
    public synchronized ConnectivityMonitor getConnectivityMonitor() {
        return ConnectivityMonitor.getInstance();
    }

    public static boolean isDeviceTokenError(String str) {
        Object obj = null;
        Object message;
        try {
            JSONObject jSONObject = new JSONObject(str).optJSONObject("error");
            if (jSONObject != null) {
                message = jSONObject.optString("message");
            } else {
                message = null;
            }
        } catch (Throwable th) {
            message = new FailureResult3(th);
        }
        String str2 = (String) (!(message instanceof FailureResult3) ? message : obj);
        // str2 is null only when parsing failed or there is no error object, and then the whole
        // raw body is searched. An error object without a message gives an empty string, so the
        // result is false even if the body mentions device token elsewhere.
        if (str2 == null) {
            return StringUtils.contains(str, "device token", true);
        }
        return StringUtils.contains(str2, "device token", true);
    }

    /**
     * Any Throwable from Uri.parse yields null instead of propagating.
     */
    public static Uri parseUri(String str) {
        Object parsed;
        try {
            parsed = Uri.parse(str);
        } catch (Throwable th) {
            parsed = new FailureResult3(th);
        }
        return (Uri) (parsed instanceof FailureResult3 ? null : parsed);
    }

    public static AppServices getAppServices() {
        TSApplication.Companion.getClass();
        TSApplication application = TSApplication.instance;
        AppServices appServices = AppServices.sharedInstance;
        if (appServices == null) {
            appServices = new AppServices();
            AppServices.sharedInstance = appServices;
        }
        return appServices;
    }

    @Override
    public Object get() {
        // Kind 3 returns the SessionManager singleton after a non-null check. Every other kind
        // builds a fresh SchedulerConfig with per-priority values on each call.
        switch (this.kind) {
            case 3:
                SessionManager sessionManager = SessionManager.getInstance();
                Checks.checkNotNull(sessionManager);
                return sessionManager;
            default:
                Batcher batcher = new Batcher(26);
                HashMap hashMap = new HashMap<>();
                Set emptySet = Collections.EMPTY_SET;
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT and HIGHEST differ only in the first value (30000 versus 1000) and carry
                // no flags. VERY_LOW below uses 86400000 for both values and requires the
                // DEVICE_IDLE condition.
                SchedulerValues schedulerValues = new SchedulerValues(30000L, 86400000L, emptySet);
                hashMap.put(QualityLevel.DEFAULT, schedulerValues);
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                SchedulerValues schedulerValues2 = new SchedulerValues(1000L, 86400000L, emptySet);
                hashMap.put(QualityLevel.HIGHEST, schedulerValues2);
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                DeviceCondition[] conditions = {DeviceCondition.DEVICE_IDLE};
                Set unmodifiableSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(conditions)));
                if (unmodifiableSet == null) {
                    throw new NullPointerException("Null flags");
                }
                SchedulerValues schedulerValues3 = new SchedulerValues(86400000L, 86400000L, unmodifiableSet);
                hashMap.put(QualityLevel.VERY_LOW, schedulerValues3);
                // Every QualityLevel value must have an entry put above; adding an enum value
                // without one makes every call throw IllegalStateException.
                if (hashMap.keySet().size() < QualityLevel.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap<>();
                return new SchedulerConfig(batcher, hashMap);
        }
    }

    @Override
    public Object create(RailContext dependencyHolder) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(dependencyHolder);
    }

    @Override
    public void reset() {
    }

    /**
     * next always answers false, and peekLong and currentSkipBits always throw
     * NoSuchElementException, so as a source this object never yields data.
     */
    @Override
    public boolean next() {
        return false;
    }

    /**
     * The argument must be a ParcelFileDescriptor or the cast throws ClassCastException; writing
     * it means closing it.
     */
    @Override
    public void write(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    public AppModule(int i) {
        this.kind = i;
    }

    @Override
    public DataSource createLoader(ModelLoaderRegistry builderHolder) {
        // Kind 19 wraps a Uri-to-ParcelFileDescriptor loader with second argument 0; any other
        // kind wraps a ModelData-to-InputStream loader with 1.
        switch (this.kind) {
            case 19:
                return new StreamDataFetcher(builderHolder.build(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new StreamDataFetcher(builderHolder.build(ModelData.class, InputStream.class), 1);
        }
    }

    @Override
    public void getDrawable(MasterSeekMap modelItem) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Class getType() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public boolean matchesType(byte[] bArr) {
        // Only the first byte is checked: kind 7 expects 1 and the others expect 2. An empty array
        // throws ArrayIndexOutOfBoundsException.
        switch (this.kind) {
            case 7:
                return bArr[0] == 1;
            default:
                return bArr[0] == 2;
        }
    }

    @Override
    public Object read(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public Object newDigest() {
        try {
            // A missing SHA-256 provider surfaces as an unchecked RuntimeException wrapping the
            // original exception.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public void clearCache() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logEvent(String str, long j) {
    }

    @Override
    public long peekLong() {
        throw new NoSuchElementException();
    }

    @Override
    public StreamListener createArray(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    public AppModule(int i, Object obj) {
        this.kind = i;
    }

    /**
     * The DeviceIdentifier built here is discarded.
     */
    public AppModule() {
        this.kind = 27;
        // Touches shared singletons so they get initialized.
        Object identifier = DeviceIdentifier.macAddressPattern;
        TSApplication.Companion.getClass();
        TSApplication application = TSApplication.instance;
        new DeviceIdentifier(application);
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public SupportDatabaseHelper transform(LaunchConfig launchConfig) {
        return new Options2(launchConfig.context, launchConfig.name, launchConfig.callback, launchConfig.enabled, launchConfig.primary);
    }

    /**
     * Unlike the Bing helper, this never touches the network and never returns null; it points at
     * a fixed internal ts-scheme URI, uses resource strings and passes the same trailing 1008.
     */
    public static ActionBinding getGalaxyWallpaper() {
        TSApplication.Companion.getClass();
        Context context = TSApplication.instance;
        return new ActionBinding("ts://wallpaper/galaxy", context.getString(R.string.galaxy_wallpaper_name), "Example Labs",
                context.getString(R.string.galaxy_wallpaper_description), null, 1008);
    }

    @Override
    public long currentSkipBits() {
        throw new NoSuchElementException();
    }
}
