/*
 * The parental lock as it stands now, one per application context. It reads the ParentalStore's
 * config, usage and unlock state and decides whether the TV (or one app) is locked: a manual
 * lock, or today's usage past the daily limit plus bonus minutes, locks it until a timed unlock;
 * minutesLeft tells how much of today's allowance remains.
 * refreshStatus hands each new decision to the listeners. lruCache, INSTANCE, instance and
 * Companion all name the one per-context holder.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class ParentalControls {
    public static final Holder lruCache = new Holder();
    public static final Holder INSTANCE = lruCache;
    public static final Holder instance = lruCache;
    public static final Holder Companion = lruCache;

    public final Context context;
    public final Handler handler;
    public final ParentalStore settings;
    public final ParentalStore usageStore;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final Object lock = new Object();
    public volatile ParentalDecision status;

    public ParentalControls(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        this.settings = new ParentalStore(this.context);
        this.usageStore = this.settings;
    }

    /** Hands out the one ParentalControls of a context's application. */
    public static final class Holder {
        private ParentalControls value;

        public synchronized ParentalControls get(Context context) {
            if (this.value == null) {
                this.value = new ParentalControls(context);
            }
            return this.value;
        }

        public ParentalControls getInstance(Context context) {
            return get(context);
        }

        public ParentalControls lookup(Context context) {
            return get(context);
        }

        public ParentalControls resolve(Context context) {
            return get(context);
        }

        public ParentalControls getOrCreate(Context context) {
            return get(context);
        }

        public ParentalControls forContext(Context context) {
            return get(context);
        }
    }

    public static ParentalControls getInstance(Context context) {
        return lruCache.get(context);
    }

    public static ParentalDecision statusFor(ParentalControls controls, String app) {
        return controls.checkLock(app);
    }

    public static ParentalDecision currentStatus(ParentalControls controls, String app) {
        return controls.checkLock(app);
    }

    public boolean isEnabled() {
        return this.settings.getConfig().enabled;
    }

    public boolean isOn() {
        return isEnabled();
    }

    /** Whether content is restricted, which is so while the controls are enabled. */
    public Boolean get() {
        return isEnabled();
    }

    /** A kids profile is the enabled controls with the "kids" preset. */
    public boolean isKidsProfile() {
        ParentalConfig config = this.settings.getConfig();
        return config.enabled && "kids".equals(config.presetId);
    }

    public boolean isKidsModeEnabled() {
        return isKidsProfile();
    }

    public ParentalDecision checkLock() {
        return checkLock(null);
    }

    /** Today's daily limit in minutes, 0 when there is none. */
    private int todaysLimit(ParentalConfig config) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? config.dailyLimitWeekend : config.dailyLimitWeekday;
    }

    /** Minutes of today's limit (plus bonus) left, or null while no limit applies. */
    public Integer minutesLeft() {
        ParentalConfig config = this.settings.getConfig();
        int limit = todaysLimit(config);
        if (!config.enabled || limit <= 0) {
            return null;
        }
        return limit + this.settings.getBonusMinutes() - this.settings.getUsageMinutes();
    }

    /** The decision for the whole TV, or for one app when app is not null. */
    public ParentalDecision checkLock(String app) {
        ParentalConfig config = this.settings.getConfig();
        SharedPreferences prefs = this.settings.prefs;
        long now = System.currentTimeMillis();
        if (!config.enabled || prefs.getLong("unlocked_until", 0L) > now) {
            return new ParentalDecision(false, null, false, null, "", 0L);
        }
        if (prefs.getBoolean("manual_lock", false)) {
            return new ParentalDecision(true, null, false, null, "manual", 0L);
        }
        int limit = todaysLimit(config);
        if (limit > 0 && this.settings.getUsageMinutes() >= limit + this.settings.getBonusMinutes()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return new ParentalDecision(true, null, false, null, "limit", calendar.getTimeInMillis());
        }
        if (app != null && config.blockedApps.contains(app)) {
            return new ParentalDecision(true, null, true, app, "blocked", 0L);
        }
        return new ParentalDecision(false, null, false, null, "", 0L);
    }

    /** Decides anew and, when notify is set or the decision changed, tells every listener. */
    public void refreshStatus(boolean notify) {
        ParentalDecision decision = checkLock(null);
        ParentalDecision previous = this.status;
        this.status = decision;
        if (notify || !decision.equals(previous)) {
            for (Object listener : this.listeners) {
                try {
                    ((Mapper) listener).map(decision);
                } catch (Throwable ignored) {
                    // One throwing listener doesn't keep the decision from the rest.
                }
            }
        }
    }

    public void update(boolean notify) {
        refreshStatus(notify);
    }

    /** A remote unlock: lifts the lock for the given minutes. */
    public void update(int minutes) {
        unlockForMinutes(minutes);
    }

    /** A parent phone's extend: adds its "minutes" to today's bonus time. */
    public void extendFromRemote(JSONObject json) {
        int minutes = json.optInt("minutes", 0);
        if (minutes > 0) {
            this.settings.prefs.edit().putString("bonus_day", ParentalStore.todayStr()).putInt("bonus_min", this.settings.getBonusMinutes() + minutes).commit();
            refreshStatus(true);
        }
    }

    /** A parent phone's unlock: lifts the lock for its "minutes", or the configured unlock time. */
    public void unlockFromRemote(JSONObject json) {
        unlockForMinutes(json.optInt("minutes", this.settings.getConfig().unlockMinutes));
    }

    /** Lifts the lock for the given minutes and clears a manual lock. */
    public void unlockForMinutes(int minutes) {
        this.settings.prefs.edit().putLong("unlocked_until", System.currentTimeMillis() + minutes * 60000L).putBoolean("manual_lock", false).commit();
        refreshStatus(true);
    }

    /** Sets or clears the manual lock; setting it also ends a timed unlock. */
    public void setFlag(boolean locked) {
        SharedPreferences.Editor editor = this.settings.prefs.edit().putBoolean("manual_lock", locked);
        if (locked) {
            editor.putLong("unlocked_until", 0L);
        }
        editor.commit();
        refreshStatus(true);
    }
}
