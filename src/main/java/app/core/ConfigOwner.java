/*
 * The app's remote configuration. The config service itself can't be reached from here, so this
 * stands in for it: values are the ones stored on the device (preferences "ts_remote_config", which
 * a setting or test may fill), over defaults registered with setDefaults. getString gives "" for an
 * unknown key. configStore keeps the fetch settings, and setEnabled records whether real-time
 * updates are wanted. One instance serves the whole app.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConfigOwner {
    private static volatile ConfigOwner shared;

    public final Context context;
    public final SharedPreferences stored;
    public final Store configStore;
    public final ConfigOwner values = this;
    public final ConfigOwner handler = this;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final HashMap defaults = new HashMap();
    public volatile boolean enabled = true;

    /** The fetch settings' storage and the lock that guards writes to it. */
    public static final class Store {
        public final Object lock = new Object();
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public ConfigOwner(Context context) {
        this.context = context.getApplicationContext();
        this.stored = this.context.getSharedPreferences("ts_remote_config", Context.MODE_PRIVATE);
        this.configStore = new Store(this.context.getSharedPreferences("ts_remote_config_settings", Context.MODE_PRIVATE));
    }

    public static ConfigOwner create() {
        return new ConfigOwner(tss.t.tscore.TSApplication.instance);
    }

    public static ConfigOwner getInstance() {
        ConfigOwner owner = shared;
        if (owner == null) {
            synchronized (ConfigOwner.class) {
                owner = shared;
                if (owner == null) {
                    owner = create();
                    shared = owner;
                }
            }
        }
        return owner;
    }

    public static ConfigOwner current() {
        return getInstance();
    }

    public static ConfigOwner instance() {
        return getInstance();
    }

    public void setDefaults(Map defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            this.defaults.putAll(defaults);
        }
    }

    /** The stored value (source 2), else the registered default (1), else "" (0). */
    public ConfigValue getValue(String key) {
        String value = this.stored.getString(key, null);
        if (value != null) {
            return new ConfigValue(value, 2);
        }
        Object fallback;
        synchronized (this.defaults) {
            fallback = this.defaults.get(key);
        }
        return fallback != null ? new ConfigValue(String.valueOf(fallback), 1) : new ConfigValue("", 0);
    }

    public String getString(String key) {
        return getValue(key).value;
    }

    public String getConfig(String key) {
        return getString(key);
    }

    /** Reloads nothing: without the config service the stored values are already the latest. */
    public void refresh() {
    }

    /** A fetch that is done at once: the stored values are already the latest. */
    public PendingTask fetch() {
        refresh();
        CompletionSource source = new CompletionSource();
        source.setResult(null);
        return source;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
