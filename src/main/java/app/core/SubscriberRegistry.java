/*
 * The SDKs that subscribe to sessions, by kind (MonitorType). A session-start event reports for
 * each kind whether its subscriber is there and collects data. No subscribing SDK is built into
 * this app, so the map stays empty and each kind reports as not installed.
 */
package app.core;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class SubscriberRegistry {
    /** A subscribing SDK. */
    public interface Subscriber {
        boolean isDataCollectionEnabled();
    }

    /** A registered subscriber; target is the SDK itself. */
    public static final class Entry {
        public final Subscriber target;

        public Entry(Subscriber target) {
            this.target = target;
        }
    }

    private static final Map<MonitorType, Entry> subscribers = new EnumMap<>(MonitorType.class);

    private SubscriberRegistry() {
    }

    public static synchronized Map<MonitorType, Entry> getSubscribers() {
        return Collections.unmodifiableMap(new EnumMap<>(subscribers));
    }
}
