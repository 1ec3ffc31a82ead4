/*
 * Keeps the remote-tip decision and its inputs in the "ts_remote_tip" preferences, next to the
 * token set held by RemoteServer. shouldShowTip only reads that state.
 * markRemoteConnected and dismissTip write a flag and then call refreshTip, which caches the new
 * answer in shouldShow and posts IndexedRunnable(18) to the main looper. buildEndpointUrl is
 * separate: it resolves a base from EndpointConfig or the native layer, then appends the locale
 * path and QR parameters.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tss.t.tslauncher.net.TsNative;
import tss.t.tslauncher.notifications.NotificationPanelActivity;

/**
 * Decides whether to show the remote tip (based on app start count, stored tokens, the
 * remote connection flag and dismissal state) and builds the remote URL.
 */
public abstract class RemoteTipHelper {

    /**
     * With app_starts at 2 the tip stays hidden; it can show from 3 starts onward.
     */
    private static final int MIN_APP_STARTS = 3;

    /** Current visibility of the tip, recomputed by {@link #refreshTip}. */
    public static volatile Boolean shouldShow = null;

    /** Main-thread handler used by {@link #refreshTip}. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so code can iterate it while another thread adds or removes entries without a
     * ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    /**
     * Returns true only when there are at least MIN_APP_STARTS starts, no stored token, no
     * remote_connected flag and no dismissal. Any exception in the outer block makes it return
     * false.
     */
    public static boolean shouldShowTip(Context context) {
        Object result;
        try {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_remote_tip", 0);

            Object hasTokens;
            try {
                // A failure reading tokens counts as "no paired TV" rather than hiding the tip
                // outright.
                Set<String> tokens = RemoteServer.getInstance(context).getPrefs().getStringSet("tokens", Collections.emptySet());
                hasTokens = (tokens != null ? tokens.size() : 0) > 0;
            } catch (Throwable e) {
                hasTokens = new FailureResult3(e);
            }
            if (hasTokens instanceof FailureResult3) {
                hasTokens = false;
            }
            boolean hasPairedTv = (boolean) hasTokens;

            int appStarts = prefs.getInt("app_starts", 0);
            boolean remoteConnected = prefs.getBoolean("remote_connected", false);
            // Any stored token counts as a connected remote even if remote_connected was never
            // written.
            boolean connectedRemote = !hasPairedTv ? remoteConnected : true;
            boolean dismissed = prefs.getBoolean("dismissed", false);

            result = true;
            // Example: 5 starts, no tokens and both flags false give true; the same with one token
            // gives false.
            if (appStarts < MIN_APP_STARTS || connectedRemote || dismissed) {
                result = false;
            }
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (boolean) (result instanceof FailureResult3 ? false : result);
    }

    /** Marks the remote as connected once and refreshes the tip. */
    public static void markRemoteConnected(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_remote_tip", 0);
        // The early return means repeated calls neither rewrite the preference nor trigger another
        // refresh.
        if (prefs.getBoolean("remote_connected", false)) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("remote_connected", true);
        // apply() updates the in-memory preferences at once, so the refreshTip call below already
        // sees the new flag.
        edit.apply();
        refreshTip(context);
    }

    /**
     * Recomputes {@link #shouldShow} and posts an update on the main thread.
     */
    public static void refreshTip(Context context) {
        // Computed on the caller's thread; only the posted runnable runs on the main thread.
        shouldShow = shouldShowTip(context);
        handler.post(new IndexedRunnable(18));
    }

    /** Builds the remote app URL from the native endpoint base, caching a non-empty base. */
    public static String buildEndpointUrl(NotificationPanelActivity notificationPanelActivity) {
        // A base cached by an earlier call skips the native lookup entirely.
        String sessionToken = EndpointCache.baseUrl;
        if (sessionToken == null) {
            Object endpointResult;
            try {
                Context applicationContextWithAuth = notificationPanelActivity.getApplicationContext();
                if (applicationContextWithAuth == null) {
                    applicationContextWithAuth = notificationPanelActivity;
                }
                // Any Throwable from TsNative.v is caught and turned into a ResultFailure, which
                // the next lines log and treat as no value.
                endpointResult = TsNative.v(applicationContextWithAuth, 1);
            } catch (Throwable e) {
                endpointResult = new FailureResult3(e);
            }

            Throwable error = ResultBox.exceptionOrNull(endpointResult);
            if (error != null) {
                Log.w("TsEndpoints", "native endpoints unavailable", error);
            }
            Object endpointValue = endpointResult instanceof FailureResult3 ? null : endpointResult;
            sessionToken = (String) endpointValue;
            if (sessionToken == null) {
                // A failed or null lookup becomes "" and is not cached, so the next call tries the
                // native layer again.
                sessionToken = "";
            }
            if (sessionToken.length() > 0) {
                EndpointCache.baseUrl = sessionToken;
            }
        }
        // The base loses any '/' at its end, as the locale path starts with one ("/en", "" for
        // vi), then "/apps/"; "qr" and "tv_notification_remote" go to appendParams.
        return StreamCloser.appendParams(StringUtils.trimTrailing(sessionToken, '/') + AppUtils.localePathFor(AppLocaleManager.resolveLocale(notificationPanelActivity).getLanguage()) + "/apps/", "qr", "tv_notification_remote");
    }

    /** Hint is once dismissed — never shown again. */
    public static void dismissTip(Context context) {
        // Nothing in this class ever clears "dismissed", so once it is set shouldShowTip always
        // returns false.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ts_remote_tip", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("dismissed", true);
        edit.apply();
        refreshTip(context);
    }
}
