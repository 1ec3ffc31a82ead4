/*
 * One transport event as TransportEventBuilder builds it: the transport's name, an optional code,
 * the encoded payload, the wall-clock and uptime times it was sent at, the metadata added on the
 * way, and the optional sequence number, product id and extra bytes. It is an immutable value:
 * equals and hashCode cover every field.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class EventPayload {
    public final String transportName;
    public final Integer code;
    public final EncodedBytes encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;
    public final Integer sequenceNum;
    public final String productId;
    public final byte[] payloadBytes;
    public final byte[] encodedExtras;

    public EventPayload(String transportName, Integer code, EncodedBytes encodedPayload, long eventMillis, long uptimeMillis,
            Map autoMetadata, Integer sequenceNum, String productId, byte[] payloadBytes, byte[] encodedExtras) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
        this.sequenceNum = sequenceNum;
        this.productId = productId;
        this.payloadBytes = payloadBytes;
        this.encodedExtras = encodedExtras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventPayload)) {
            return false;
        }
        EventPayload e = (EventPayload) o;
        return transportName.equals(e.transportName) && Objects.equals(code, e.code) && encodedPayload.equals(e.encodedPayload)
                && eventMillis == e.eventMillis && uptimeMillis == e.uptimeMillis && autoMetadata.equals(e.autoMetadata)
                && Objects.equals(sequenceNum, e.sequenceNum) && Objects.equals(productId, e.productId)
                && Arrays.equals(payloadBytes, e.payloadBytes) && Arrays.equals(encodedExtras, e.encodedExtras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata, sequenceNum, productId)
                * 31 * 31 + Arrays.hashCode(payloadBytes) * 31 + Arrays.hashCode(encodedExtras);
    }
}
