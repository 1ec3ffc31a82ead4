/*
 * Value holding a session id, a timestamp and a map of extra custom keys, with equality and
 * hashing over all three fields.
 */
package app.core;

import java.util.Map;

public final class EventMetadata {
    public final Map additionalCustomKeys;
    public final String sessionId;
    public final long timestamp;

    public EventMetadata(String str, long j, Map map) {
        this.sessionId = str;
        this.timestamp = j;
        this.additionalCustomKeys = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata eventMetadata = (EventMetadata) obj;
        // Null-safe comparison means two instances with null session ids or null maps still
        // compare equal.
        return AppHelpers2.equalsNullSafe(this.sessionId, eventMetadata.sessionId) && this.timestamp == eventMetadata.timestamp && AppHelpers2.equalsNullSafe(this.additionalCustomKeys, eventMetadata.additionalCustomKeys);
    }

    @Override
    public final int hashCode() {
        // Feeds the timestamp and 31 times the session id hash through StringFormatter.mix, then
        // adds the map's hash. sessionId and the map must be non-null here.
        int m = StringFormatter.mix(this.timestamp, this.sessionId.hashCode() * 31, 31);
        return this.additionalCustomKeys.hashCode() + m;
    }

    @Override
    public final String toString() {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }
}
