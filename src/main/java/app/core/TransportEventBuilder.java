/*
 * Mutable builder that collects the fields of one transport event and turns them into an
 * EventPayload. transportName, encodedPayload, eventMillis, uptimeMillis and autoMetadata are
 * required.
 */
package app.core;

import java.util.HashMap;

public final class TransportEventBuilder {
    public Integer code;
    public HashMap autoMetadata;
    public Long uptimeMillis;
    public String productId;
    public byte[] encodedExtras;
    public String transportName;
    public Integer sequenceNum;
    public Long eventMillis;
    public EncodedBytes encodedPayload;
    public byte[] payloadBytes;

    public final EventPayload build() {
        // Every missing property name is appended, so one exception reports all of them. If
        // eventMillis and autoMetadata are both null, the message reads "Missing required
        // properties: eventMillis autoMetadata".
        String message = "";
        if (this.transportName == null) {
            message = message.concat(" transportName");
        }
        if (this.encodedPayload == null) {
            message = message.concat(" encodedPayload");
        }
        if (this.eventMillis == null) {
            message = StringFormatter.concat(message, " eventMillis");
        }
        if (this.uptimeMillis == null) {
            message = StringFormatter.concat(message, " uptimeMillis");
        }
        if (this.autoMetadata == null) {
            message = StringFormatter.concat(message, " autoMetadata");
        }
        // code, sequenceNum, productId and both byte arrays are passed through even when null.
        if (message.isEmpty()) {
            return new EventPayload(this.transportName, this.code, this.encodedPayload, this.eventMillis, this.uptimeMillis, this.autoMetadata, this.sequenceNum, this.productId, this.payloadBytes, this.encodedExtras);
        }
        throw new IllegalStateException("Missing required properties:".concat(message));
    }

    /**
     * autoMetadata must already be set. Entries are added into that same map in place.
     */
    public final void putAutoMetadata(String key, String value) {
        if (this.autoMetadata != null) {
            this.autoMetadata.put(key, value);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }
}
