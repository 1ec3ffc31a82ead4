/*
 * Reports a tv_on device event. registerReceiver registers a SCREEN_ON receiver once and may start
 * a send right after boot; sendAsync posts a BackgroundTask to EventSender's scheduler;
 * sendWithRetry does the send and may schedule a NetworkRetryTask. The static sending flag ties
 * these together: sendAsync claims it and every path through sendWithRetry must release it, or
 * later events are dropped.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import tss.t.tslauncher.TSAppTV;

public final class TvOnEvent {


    /**
     * True while a send is queued, running or waiting for a retry; requests arriving during that
     * time do nothing.
     */
    public static final AtomicBoolean sending = new AtomicBoolean(false);
    /**
     * Only read and written inside the synchronized registerReceiver, so registration is tried at
     * most once per process.
     */
    public static boolean receiverRegistered;
    public static final TvOnEvent INSTANCE = new TvOnEvent();

    public final void sendAsync(final Context context, final String reason) {

        final Context appContext = context.getApplicationContext();
        final AtomicBoolean atomicbool = TvOnEvent.sending;
        // Only the caller that flips false to true goes on; reason is not part of the check, so a
        // boot request and a screen request at the same moment collapse into one.
        if (atomicbool.compareAndSet(false, true)) {
            Object result;
            try {
                EventSender.scheduler.execute(new BackgroundTask(this, appContext, reason, 25));
                result = Unit.instance;
            } catch (Throwable t) {
                result = new FailureResult3(t);
            }
            // If the scheduler rejects the task nothing else would clear the flag, so it is
            // released here.
            if (ResultBox.exceptionOrNull(result) != null) {
                atomicbool.set(false);
            }
        }

    }

    public final void sendWithRetry(final int attempt, final Context context, final String reason) {
        final AtomicBoolean atomicbool = TvOnEvent.sending;

        boolean retry = false;
        try {
            final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("ts_account", 0);
            // Without a stored access token nothing is sent and control falls through to release
            // the flag.
            if (sp.getString("ts_access_token", (String) null) != null) {

                final EventSender ul = EventSender.INSTANCE;
                final SharedPreferences evs = context.getApplicationContext().getSharedPreferences("ts_tv_events", 0);
                final long now = System.currentTimeMillis();
                // Send at most once every five minutes
                final long ls = evs.getLong("tv_on_last_sent", 0L);
                // Sends if never sent, if the clock went backwards, or after 300000 ms: last sent
                // at 10:00:00, a call at 10:04:59 is skipped and one at 10:05:00 sends.
                if (ls <= 0 || now < ls || now - ls >= 300000L) {
                    final JSONObject post = new JSONObject().put("type", "tv_on");
                    final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    calendar.setTimeInMillis(now);
                    // localHour is the 0 to 23 hour in the default time zone at send time.
                    final JSONObject body = post.put("localHour", calendar.get(Calendar.HOUR_OF_DAY));

                    Object api2;
                    try {
                        AppHelpers2.requireNonNull(body);
                        api2 = EventSender.postEvent(context, body);
                        // A null result ends the attempt without saving a timestamp or retrying.
                        if (api2 == null) {
                            atomicbool.set(false);
                            return;
                        }
                    } catch (final Throwable t) {
                        api2 = new FailureResult3(t);
                    }

                    final Throwable error = ResultBox.exceptionOrNull(api2);
                    if (error == null) {
                        final ApiResponse api3 = (ApiResponse) api2;
                        // The timestamp is saved only on success, so a failed send does not start
                        // the five-minute wait.
                        evs.edit().putLong("tv_on_last_sent", now).apply();

                        final int n = api3.json.optInt("notified", -1);
                    } else {
                        // Retries only while attempt is below 3.
                        retry = (attempt < 3);
                        error.getMessage();
                    }

                    return;
                } else {
                    atomicbool.set(false);
                    return;
                }
            }
            atomicbool.set(false);
        } catch (final Throwable t2) {
            // Errors from preferences or JSON are logged rather than thrown; retry is still false,
            // so the finally block frees the flag.
            Log.w("TvOnEvent", "tv_on failed", t2);
        } finally {
            // During a retry the flag stays set through the 20-second delay, blocking new sends;
            // if scheduling fails it is freed instead.
            if (retry) {
                Object schedule;
                try {
                    schedule = EventSender.scheduler.schedule(new NetworkRetryTask(this, context, reason, attempt), 20L, TimeUnit.SECONDS);
                } catch (Throwable t3) {
                    schedule = new FailureResult3(t3);
                }
                if (ResultBox.exceptionOrNull(schedule) != null) {
                    atomicbool.set(false);
                }
            } else {
                atomicbool.set(false);
            }
        }
    }

    public final synchronized void registerReceiver(final TSAppTV context) {

        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        final Context app = context.getApplicationContext();
        Object o;
        try {
            o = ByteOutputBase.registerReceiver(app, new ScreenOnReceiver(this, app), new IntentFilter("android.intent.action.SCREEN_ON"), 4);
        } catch (Throwable t) {
            o = new FailureResult3(t);
        }
        // A failed registration is only logged; receiverRegistered stays true, so it is not tried
        // again.
        Throwable exception = ResultBox.exceptionOrNull(o);
        if (exception != null) {
            Log.w("TvOnEvent", "receiver: " + exception.getMessage());
        }

        // Within ten minutes of boot
        if (SystemClock.elapsedRealtime() < 600000L) {
            AppHelpers2.requireNonNull(app);
            final String boot = "boot";
            // The boot send goes through sendAsync, so it shares the same flag and five-minute
            // limit.
            sendAsync(app, boot);
        }
    }
}
