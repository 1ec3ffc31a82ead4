/*
 * Keeps parental-control settings in a private SharedPreferences file: a JSON config cached in
 * memory after the first read, a salted PBKDF2 PIN hash with failure counters and an escalating
 * lockout time, and per-day usage and bonus minute counters. getConfig parses lazily and caches
 * the result. updateConfig runs a mutator on that value, replaces the cache and writes the JSON
 * back. verifyPin updates its counters with synchronous commits inside a synchronized method.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/** PIN + limit configuration. PIN stored as PBKDF2 hash, brute-force protected. */
public final class ParentalStore {

    /**
     * Set by AppServices.getParentalStore; it is volatile, so a thread that reads it without the
     * lock sees a fully built store.
     */
    public static volatile ParentalStore instance;
    public static final AppServices PROVIDER = new AppServices();

    /**
     * The number of wrong attempts counted in pin_fails before a lockout starts; PinWrong reports
     * how many attempts remain.
     */
    private static final int MAX_PIN_FAILS = 5;

    public final SharedPreferences prefs;
    public final Context context;

    /** Applies {@code mutator} to the current config, caches the result and stores it as JSON. */
    public void updateConfig(Mapper mutator) {
        try {
            // The mutator receives the current config, which is loaded first if nothing is cached.
            // The cache is replaced before serializing, so a failure while building the JSON
            // leaves the new value in memory but not on disk.
            ParentalConfig updated = (ParentalConfig) mutator.invoke(getConfig());
            cachedConfig = updated;
            SharedPreferences.Editor editor = prefs.edit();
            JSONObject json = new JSONObject().put("enabled", updated.enabled).put("preset", updated.presetId);
            JSONArray windows = new JSONArray();
            for (LockWindow window : (List<LockWindow>) updated.windows) {
                windows.put(new JSONObject().put("days", window.getDays()).put("start", window.getStartMin())
                        .put("end", window.getEndMin()).put("label", window.getLabel()));
            }
            editor.putString("config",
                    json.put("windows", windows).put("scope", updated.scope.name())
                    .put("limitWeekday", updated.dailyLimitWeekday).put("limitWeekend", updated.dailyLimitWeekend)
                    .put("blocked", new JSONArray(ListUtils.toList(updated.blockedApps)))
                    .put("restricted", new JSONArray(ListUtils.toList(updated.restrictedApps)))
                    .put("kids", new JSONArray(ListUtils.toList(updated.kidsApps)))
                    .put("restrictGames", updated.restrictGames).put("remoteUnlock", updated.remoteUnlock)
                    .put("unlockMinutes", updated.unlockMinutes).toString());
            // commit writes synchronously, so the config is on disk when this returns; any
            // exception, including JSONException, is rethrown unchecked.
            editor.commit();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public final SecureRandom random;
    public volatile ParentalConfig cachedConfig;

    public ParentalStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = context.getApplicationContext()
                .getSharedPreferences("ts_parental", Context.MODE_PRIVATE);
        this.random = new SecureRandom();
    }

    public boolean hasPin() {
        return prefs.contains("pin_hash");
    }

    /** Eskaliertes PIN-Lockout: Sperrzeitpunkt, oder 0 wenn keine Sperre aktiv ist. */
    public long getLockoutUntil() {
        Long until = prefs.getLong("lockout_until", 0L);
        // An expired lockout time reads as 0, so callers need no clock comparison of their own.
        if (until <= System.currentTimeMillis()) return 0L;
        return until;
    }

    /**
     * synchronized keeps two in-process calls from interleaving the read, increment and write of
     * the counters.
     */
    public synchronized PinResult verifyPin(String pin) {
        long now = System.currentTimeMillis();

        // Lockout-Zeit prüfen statt Versuchszähler
        long lockoutUntil = prefs.getLong("lockout_until", 0L);
        if (lockoutUntil > now) {
            return new PinLocked(lockoutUntil);
        }

        String saltB64 = prefs.getString("pin_salt", null);
        String hashB64 = prefs.getString("pin_hash", null);
        byte[] salt = saltB64 != null ? Base64.decode(saltB64, Base64.NO_WRAP) : null;
        byte[] hash = hashB64 != null ? Base64.decode(hashB64, Base64.NO_WRAP) : null;
        if (salt == null || hash == null) return PinOk.INSTANCE; // kein PIN gesetzt oder Daten korrupt - nicht blockieren

        // Uses 20,000 PBKDF2 iterations with the stored salt to derive a 256-bit key, which
        // MessageDigest.isEqual compares with the stored hash without stopping at the first
        // differing byte.
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, 20_000, 256);
        byte[] candidate;
        try {
            candidate = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(spec)
                    .getEncoded();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        boolean ok = MessageDigest.isEqual(candidate, hash);

        if (ok) {
            // Erfolg: alle Counter zurücksetzen
            prefs.edit()
                    .putInt("pin_fails", 0)
                    .putInt("pin_fails_in_a_row", 0)
                    .putInt("lockout_level", 0)
                    .putLong("lockout_until", 0L)
                    .commit();
            return PinOk.INSTANCE;
        }

        // Falsch: Fehlversuche in Folge zählen
        int fails = prefs.getInt("pin_fails_in_a_row", 0) + 1;
        // Zähler wird vor dem Event gespeichert, damit ein fehlschlagendes Event ihn nicht verhindert.
        prefs.edit().putInt("pin_fails_in_a_row", fails).commit();
        try {
            Context ctx = this.context;
            // Best-effort: Fehler beim Senden werden ignoriert.
            if (fails >= 3) {
                EventSender.INSTANCE.sendEvent(ctx, "pin_failed",
                        new PinFailedParams(fails));
            }
        } catch (Throwable ignored) { }
        // pin_fails drives the lockout and resets at each lockout and on success.
        // pin_fails_in_a_row, updated above, resets only on success, so the event keeps firing
        // from the third straight miss on, even across lockouts.
        int attempts = prefs.getInt("pin_fails", 0) + 1;
        if (attempts >= MAX_PIN_FAILS) {
            int level = prefs.getInt("lockout_level", 0);
            // Sperrdauer verdoppelt sich je Stufe, höchstens bis Stufe 5
            long baseDelay = (60_000L << (level <= 5 ? level : 5));
            // Cap auf 30 Minuten vor der Addition
            long cappedDelay = Math.min(baseDelay, 1_800_000L);
            // Example: level 0 gives 60 s, level 3 gives 480 s, and level 5 gives 1,920,000 ms,
            // which the cap cuts to 1,800,000 ms; every later level stays at 30 minutes, because
            // the shift stops at 5.
            long newUntil = now + cappedDelay;
            prefs.edit()
                    .putInt("pin_fails", 0)
                    .putInt("lockout_level", level + 1)
                    .putLong("lockout_until", newUntil)
                    .commit();
            return new PinLocked(newUntil);
        }
        prefs.edit().putInt("pin_fails", attempts).commit();
        // Example: the first wrong PIN after a reset stores 1 and returns PinWrong(4); the fifth
        // starts a lockout instead.
        return new PinWrong(MAX_PIN_FAILS - attempts);
    }

    public ParentalConfig getConfig() {
        // Bei fehlerhaftem JSON wird eine leere Standardkonfiguration verwendet.
        ParentalConfig local = cachedConfig;
        // A missing config string parses as "{}", and only a parse failure uses the fallback.
        // Either result is cached, so later calls skip parsing until updateConfig replaces the
        // value.
        if (local == null) {
            Object parsed;
            try {
                String json = prefs.getString("config", "{}");
                parsed = AppUtils6.parseRestrictionProfile(new JSONObject(json));
            } catch (Throwable e) {
                parsed = new FailureResult(e);
            }
            ParentalConfig fallback = new ParentalConfig(
                    false, "custom", EmptyListHolder.INSTANCE,
                    TvScope.WHOLE_TV, 0, 0,
                    Collections.emptySet(), Collections.emptySet(), Collections.emptySet(),
                    false, true, 60
            );
            local = (ParentalConfig) (parsed instanceof FailureResult ? fallback : parsed);
            cachedConfig = local;
        }
        return local;
    }

    // --- usage + bonus tracking ---
    public static String todayStr() {
        // Formats the current date as eight digits in the default time zone; Locale.ROOT keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    public int getUsageMinutes() {
        // A count stored under an earlier day reads as 0, so the daily total restarts when the day
        // changes without the stored value being cleared.
        if (!Objects.equals(prefs.getString("usage_day", ""), todayStr())) return 0;
        return prefs.getInt("usage_min", 0);
    }

    public int getBonusMinutes() {
        if (!Objects.equals(prefs.getString("bonus_day", ""), todayStr())) return 0;
        return prefs.getInt("bonus_min", 0);
    }

    public static String hashPin(String pin) throws NoSuchAlgorithmException {
        // Takes the SHA-256 digest of the PIN's UTF-8 bytes, turns it into text with joinToString
        // and a SegmentMapper, and keeps the first 32 characters; no salt is involved.
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(pin.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return StringUtils.take(32, ArraySets.joinToString(hash, "", new SegmentMapper(3), 30));
    }

    /**
     * Rethrows any throwable unchanged, checked or not, through an erased cast to T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
