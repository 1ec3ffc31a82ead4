/*
 * Does one weather fetch as a resumable task. All work runs under the AppGridLoader.INSTANCE lock,
 * so only one fetch at a time changes the cache and AppGridLoader.lastFailureAt. The order is:
 * refresh the location if it is stale, use recent cached weather if there is any, and serve older
 * cache if a failure happened recently. Otherwise it fetches from "/v1/weather", caches a
 * successful result, and falls back to older cache when the fetch fails.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.json.JSONObject;

public final class WeatherFetchContinuation extends IndexedRecord implements PairMapper {
    public final Context appContext;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WeatherFetchContinuation(this.appContext, continuation);
    }

    public WeatherFetchContinuation(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each call makes a new instance through create and runs it at once with Unit, so no state
        // carries over between runs.
        return ((WeatherFetchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes through throwIfError before any fetch work begins.
        CommonUtils2.throwIfError(obj);
        AppGridLoader lock = AppGridLoader.INSTANCE;
        Context applicationContext = this.appContext.getApplicationContext();
        FeedResult efe;
        synchronized (lock) {
            // Refresh the location when it is older than 6 hours, at most every 10 minutes.
            if (AppGridLoader.getLocationMode(applicationContext).equals("auto")) {
                StudioLayouts lock2 = StudioLayouts.layoutRenderer;
                // The 6-hour age uses wall-clock time from the "fetched_at" preference. The
                // 10-minute spacing uses elapsedRealtime, so changing the device clock cannot
                // shorten it. A lastLocationFetch of 0 or less means no fetch has happened yet.
                if (System.currentTimeMillis() - applicationContext.getApplicationContext()
                        .getSharedPreferences("ts_location", 0).getLong("fetched_at", 0L) >= 21600000L
                        && (SystemClock.elapsedRealtime() - StudioLayouts.lastLocationFetch >= 600000L || StudioLayouts.lastLocationFetch <= 0L)) {
                    lock2.refreshLocation(applicationContext);
                }
            }
            // Cached weather within 1800000 ms (30 minutes) is returned without any network call.
            // Both this and the fallback use the query built for this context.
            efe = AppGridLoader.getCachedWeather(applicationContext, 1800000L);
            if (efe == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // After a failed fetch, serve older cached data for 5 minutes instead of retrying.
                if (AppGridLoader.lastFailureAt > 0L && elapsedRealtime - AppGridLoader.lastFailureAt < 300000L) {
                    return AppGridLoader.getCachedWeather(applicationContext, 10800000L);
                }
                String loadSettings = AppGridLoader.buildQuery(applicationContext);
                Object result;
                try {
                    JSONObject data = ApiClient.errorMatcher.getInstance(applicationContext).getJson("/v1/weather?" + loadSettings);
                    // A response without "ok": true counts as a failure, the same as a thrown
                    // exception.
                    if (!data.optBoolean("ok", false)) {
                        result = null;
                    } else {
                        FeedResult efe2 = AppGridLoader.parseWeather(applicationContext, data, System.currentTimeMillis());
                        if (efe2 != null) {
                            Context attrApp = applicationContext.getApplicationContext();
                            SharedPreferences.Editor edit = attrApp.getSharedPreferences("ts_weather_cache", 0).edit();
                            // The raw JSON is stored under the query string, and its timestamp
                            // under "t_" plus the query, so each query has its own cache entry.
                            edit.putString(loadSettings, data.toString());
                            edit.putLong("t_" + loadSettings, efe2.timestamp);
                            edit.apply();
                        }
                        result = efe2;
                    }
                } catch (Throwable th) {
                    result = new FailureResult3(th);
                }
                FeedResult efe3 = (FeedResult) (!(result instanceof FailureResult3) ? result : null);
                if (efe3 == null) {
                    // A failure, whether from an exception, "ok" false or a null parse, records
                    // the time that starts the 5-minute back-off and falls back to cache within
                    // 10800000 ms (3 hours). The result can still be null.
                    AppGridLoader.lastFailureAt = elapsedRealtime;
                    efe3 = AppGridLoader.getCachedWeather(applicationContext, 10800000L);
                } else {
                    // Success clears the failure time, because the back-off check needs
                    // lastFailureAt to be greater than 0.
                    AppGridLoader.lastFailureAt = 0L;
                }
                return efe3;
            }
        }
        return efe;
    }
}
