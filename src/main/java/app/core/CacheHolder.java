/*
 * Holds the catalog gateway, preferences, state store and monitor that are passed in, plus a
 * WeakHashMap cache whose entries can be dropped once their keys are no longer strongly
 * referenced.
 */
package app.core;

import java.util.WeakHashMap;

public final class CacheHolder extends BaseCallbacks {

    public static final PerfLogger logger = PerfLogger.getInstance();
    public final CatalogHelper gateway;
    public final PrefsManager prefs;
    public final StateStore store;
    public final StateMonitor monitor;
    public final WeakHashMap cacheMap = new WeakHashMap();

    public CacheHolder(CatalogHelper catalogHelper, PrefsManager prefsManager, StateStore stateStore, StateMonitor stateMonitor) {
        this.gateway = catalogHelper;
        this.prefs = prefsManager;
        this.store = stateStore;
        this.monitor = stateMonitor;
    }
}
