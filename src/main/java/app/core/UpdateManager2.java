/*
 * Holds update handling state: a client, a device-identifier store, a lazy cache built from
 * SwitchSupplier(6), the pending load of the update config and flags.
 */
package app.core;

import kotlinx.coroutines.Deferred;

public final class UpdateManager2 {
    public static UpdateManager2 instance;
    public final UpdateClient client;
    public final DeviceIdentifier store;
    public final LazyValue2 cache;
    public boolean updating;
    public Deferred<CacheEntry> pendingUpdate;
    /**
     * channelName and active are volatile, so a write on one thread is seen by readers on other
     * threads; active starts as true.
     */
    public volatile String channelName;
    public volatile boolean active;

    public UpdateManager2(UpdateClient client, DeviceIdentifier store) {
        SwitchSupplier switchSupplier = new SwitchSupplier(6);
        this.client = client;
        this.store = store;
        this.cache = new LazyValue2(switchSupplier);
        this.channelName = "rindo_update";
        this.active = true;
    }
}
