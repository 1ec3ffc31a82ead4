/*
 * Stateless encoder for a session's info, shared through INSTANCE: its ids, index, event time,
 * data collection status and installation credentials, as named fields in declaration order.
 */
package app.core;

import java.io.IOException;

/**
 * Encoding casts the value to SessionInfo and the encoder to FieldWriter, then writes the seven
 * fields one after another, each under its own descriptor. The index and the timestamp go through
 * the int and long writers, and the other fields go through writeObject.
 */
public final class SessionInfoEncoder implements ObjectEncoder {
    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
    /**
     * Each descriptor is created once, when the class loads, and every encode call reuses it.
     */
    public static final FieldDescriptor sessionIdKey = FieldDescriptor.of("sessionId");
    public static final FieldDescriptor firstSessionIdKey = FieldDescriptor.of("firstSessionId");
    public static final FieldDescriptor sessionIndexKey = FieldDescriptor.of("sessionIndex");
    public static final FieldDescriptor eventTimestampKey = FieldDescriptor.of("eventTimestampUs");
    public static final FieldDescriptor dataCollectionStatusKey = FieldDescriptor.of("dataCollectionStatus");
    public static final FieldDescriptor installationIdKey = FieldDescriptor.of("firebaseInstallationId");
    public static final FieldDescriptor authenticationTokenKey = FieldDescriptor.of("firebaseAuthenticationToken");

    @Override
    public void encode(Object value, Object encoder) throws IOException {
        // A value that is not a SessionInfo, or an encoder that is not a FieldWriter, makes these
        // casts throw ClassCastException before anything is written.
        SessionInfo info = (SessionInfo) value;
        FieldWriter writer = (FieldWriter) encoder;
        writer.writeObject(sessionIdKey, info.sessionId);
        writer.writeObject(firstSessionIdKey, info.firstSessionId);
        // The int and long writers take the primitives directly, so the index and the timestamp
        // are not boxed as writeObject would need.
        writer.writeInt(sessionIndexKey, info.sessionIndex);
        writer.writeLong(eventTimestampKey, info.eventTimestampUs);
        writer.writeObject(dataCollectionStatusKey, info.dataCollectionStatus);
        writer.writeObject(installationIdKey, info.firebaseInstallationId);
        writer.writeObject(authenticationTokenKey, info.firebaseAuthenticationToken);
    }
}
