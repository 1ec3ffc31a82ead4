/*
 * Runs a sleep timer that turns the screen off at a stored wall-clock deadline. schedule saves the
 * end time and a warned flag in shared preferences, arms a broadcast alarm through scheduleAlarm
 * and posts two main-thread handler tasks. checkTimer re-reads that saved state. It shows the
 * one-minute warning once and re-arms the alarm while more than 1.5 s remain. Otherwise it clears
 * the state, cancels everything and switches the screen off if it is on. getRemainingMillis reads
 * the same preferences, so every entry point works from the one stored deadline.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.Toast;

import tss.t.tslauncher.assistant.SleepTimerReceiver;
import tss.t.tslauncher.tv.R;

public abstract class SleepTimer {

    /**
     * The deadline lives here rather than in a field; a missing or zero end time means no timer is
     * set.
     */
    private static final String PREFS_NAME = "ts_sleep_timer";

    private static final String KEY_END_AT = "end_at";
    private static final String KEY_WARNED = "warned";

    // In-memory handler tasks for the warning and the final switch-off,
    // backed by alarms that survive process death.
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * schedule posts these tasks and cancelAll removes them; cancelAll runs before each new
     * schedule so an older timer's tasks never stay queued.
     */
    public static final Toggle4 warnTask = new Toggle4(19);
    public static final Toggle4 offTask = new Toggle4(20);

    public static volatile Context appContext;

    // Shows the one-minute warning, reschedules while time remains and
    // turns the screen off once the deadline is reached.
    public static void checkTimer(Context context) {
        Context appCtx = context.getApplicationContext();
        AppHelpers2.requireNonNull(appCtx);
        SharedPreferences prefs = appCtx.getSharedPreferences(PREFS_NAME, 0);
        long endAt = prefs.getLong(KEY_END_AT, 0L);
        if (endAt > 0L) {
            long now = System.currentTimeMillis();
            boolean warned = prefs.getBoolean(KEY_WARNED, false);
            // The warning window opens 61.5 s before the deadline; for example, with endAt 100000
            // and now 40000, 40000 >= 38500 triggers it. The flag is saved first, so repeated
            // checks warn at most once.
            if (!warned && now >= endAt - 61500L) {
                SharedPreferences.Editor editor = prefs.edit();
                warned = true;
                editor.putBoolean(KEY_WARNED, true).apply();
                // When 1.5 s or less remain the toast is skipped, but the flag is still set.
                if (endAt - now > 1500L) {
                    Toast.makeText(appCtx.getApplicationContext(),
                            appCtx.getString(R.string.assistant_sleep_warning), 1).show();
                }
            }
            // Example: endAt 100000 and now 60000 gives 60000 < 98500, so the alarm is re-armed
            // with warned true. It is then aimed at the deadline itself instead of the warning
            // point.
            if (now < endAt - 1500L) {
                scheduleAlarm(appCtx, endAt, warned, now);
                return;
            }
            // The stored deadline is cleared before acting, so any later check finds no timer and
            // does nothing.
            appCtx.getSharedPreferences(PREFS_NAME, 0).edit().remove(KEY_END_AT).remove(KEY_WARNED).apply();
            cancelAll(appCtx);
            Object screenOn;
            try {
                screenOn = Boolean.valueOf(appCtx.getSystemService(PowerManager.class).isInteractive());
            } catch (Throwable th) {
                screenOn = new FailureResult3(th);
            }
            // If the power service query fails, the screen is treated as on, so the switch-off is
            // still attempted.
            if (screenOn instanceof FailureResult3) {
                screenOn = Boolean.TRUE;
            }
            boolean interactive = (Boolean) screenOn;
            Logger2.info("SleepTimer", "time is up (screen " + (interactive ? "on" : "off") + ")");
            // If the screen was already off, the timer simply did its job.
            if (interactive) {
                DeviceProfile settings = DeviceInfoProvider.INSTANCE.get(appCtx);
                // The injection branch needs both the user setting and a granted permission, and
                // runs on its own named thread; every other case goes through ScreenOffHelper on
                // this thread.
                if (settings.keyInjectionEnabled
                        && appCtx.checkSelfPermission("android.permission.INJECT_EVENTS") == 0) {
                    // shell branch: the graceful power key
                    new Thread(new MaintenanceTask(appCtx, 13), "ts-sleep").start();
                } else {
                    ScreenOffHelper.turnOffScreen(appCtx);
                }
            }
        }
    }

    /**
     * A window of 65 s or less counts as already warned: only the final alarm is armed and
     * warnTask is not posted. Example: endAt = now + 300000 arms the alarm at the warning point
     * and posts warnTask after 240000 ms and offTask after 300000 ms. A deadline already past
     * posts offTask with delay 0.
     */
    public static void schedule(Context context, long endAt) {
        Context appCtx = context.getApplicationContext();
        appContext = appCtx;
        AppHelpers2.requireNonNull(appCtx);
        cancelAll(appCtx);
        long now = System.currentTimeMillis();
        long remaining = endAt - now;
        boolean shortWindow = remaining <= 65000;
        android.content.SharedPreferences prefs = appCtx.getSharedPreferences(PREFS_NAME, 0);
        prefs.edit().putLong(KEY_END_AT, endAt).putBoolean(KEY_WARNED, shortWindow).apply();
        scheduleAlarm(appCtx, endAt, shortWindow, now);
        if (!shortWindow) {
            long warnAt = (endAt - 60000) - now;
            handler.postDelayed(warnTask, warnAt);
        }
        long offDelay = remaining < 0 ? 0 : remaining;
        handler.postDelayed(offTask, offDelay);
        // Whole seconds only; integer division drops the remainder.
        Logger2.info("SleepTimer", "set: off in " + (remaining / 1000) + " s");
    }

    public static void scheduleAlarm(Context ctx, long endAt, boolean shortWindow, long now) {
        AlarmManager am = ctx.getSystemService(AlarmManager.class);
        if (am == null) return;
        // Without the short window, the alarm aims at the warning point one minute before the
        // deadline rather than at the deadline.
        long target = shortWindow ? endAt : endAt - 60000;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        boolean canExact;
        // From API 31 exact alarms can be denied; if the query fails, exact alarms are treated as
        // not allowed.
        if (sdkInt >= 31) {
            Object exactAllowed;
            try {
                exactAllowed = Boolean.valueOf(am.canScheduleExactAlarms());
            } catch (Throwable th) {
                exactAllowed = new FailureResult3(th);
            }
            if (exactAllowed instanceof FailureResult3) {
                exactAllowed = Boolean.FALSE;
            }
            canExact = ((Boolean) exactAllowed).booleanValue();
        } else {
            canExact = true;
        }
        long untilTarget = target - now;
        // Inexact alarms may fire late, so they are aimed earlier than the target.
        long actualFireAt = !canExact && untilTarget >= 10000
                ? now + (long) (untilTarget / 1.75)
                : target;
        long elapsed = SystemClock.elapsedRealtime();
        // The wall-clock delay is clamped at zero and added to elapsed realtime, so a target in
        // the past fires at once.
        long delay = (actualFireAt - now) < 0 ? 0 : actualFireAt - now;
        long triggerAtMillis = elapsed + delay;
        // The same OFF action is used whether the alarm aims at the warning point or at the
        // deadline.
        PendingIntent intent = createPendingIntent(ctx, "tss.t.tslauncher.SLEEP_TIMER_OFF");
        Object setResult;
        try {
            if (canExact) {
                am.setExactAndAllowWhileIdle(2, triggerAtMillis, intent);
            } else {
                am.setAndAllowWhileIdle(2, triggerAtMillis, intent);
            }
            setResult = Unit.instance;
        } catch (Throwable th) {
            setResult = new FailureResult3(th);
        }
        Throwable err = ResultBox.exceptionOrNull(setResult);
        if (err != null) {
            Logger2.error("SleepTimer", "alarm: " + err.getMessage(), null);
            // If setting an exact alarm throws, one inexact attempt follows with the same
            // early-aim formula; a second failure is swallowed.
            if (canExact) {
                // best-effort fallback to an inexact alarm
                try {
                    long tt = untilTarget >= 10000 ? now + (long) (untilTarget / 1.75) : target;
                    long et = SystemClock.elapsedRealtime();
                    long d = (tt - now) < 0 ? 0 : tt - now;
                    am.setAndAllowWhileIdle(2, et + d, intent);
                } catch (Throwable fe) {
                }
            }
        }
    }

    /**
     * Stored preferences are left as they are; only the pending tasks and both alarm actions are
     * cancelled.
     */
    public static void cancelAll(Context context) {
        Handler h = handler;
        h.removeCallbacks(warnTask);
        h.removeCallbacks(offTask);
        AlarmManager am = context.getSystemService(AlarmManager.class);
        if (am != null) {
            try {
                am.cancel(createPendingIntent(context, "tss.t.tslauncher.SLEEP_TIMER_WARN"));
                am.cancel(createPendingIntent(context, "tss.t.tslauncher.SLEEP_TIMER_OFF"));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns null when no deadline is stored or it has passed, otherwise the positive
     * milliseconds left.
     */
    public static Long getRemainingMillis(Context context) {
        Context appCtx = context.getApplicationContext();
        SharedPreferences prefs = appCtx.getSharedPreferences(PREFS_NAME, 0);
        long endAt = prefs.getLong(KEY_END_AT, 0);
        long remaining = endAt - System.currentTimeMillis();
        if (endAt > 0 && remaining > 0) return Long.valueOf(remaining);
        return null;
    }

    public static PendingIntent createPendingIntent(Context ctx, String action) {
        Intent intent = new Intent(ctx, SleepTimerReceiver.class);
        intent.setAction(action);
        // The action's hash serves as the request code, so cancelAll rebuilds a PendingIntent that
        // matches the one scheduleAlarm set.
        return PendingIntent.getBroadcast(ctx, action.hashCode(), intent, 201326592);
    }
}
