/*
 * Records the app's daily heartbeat for the messaging registration: its storage comes from the
 * provider it is given, and the registration locks the tracker while it checks and writes a day.
 */
package app.core;

public final class HeartBeatTracker implements HeartBeatSource {
    public final Provider storageProvider;

    public HeartBeatTracker(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }
}
