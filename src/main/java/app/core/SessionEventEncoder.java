/*
 * Encodes a crash session's event by writing six fields into the given FieldWriter in a fixed
 * order: timestamp as a long, then type, app, device, log and rollouts as objects. The
 * descriptors are created once and shared, and the stateless encoder is used through its single
 * instance.
 */
package app.core;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {

    public static final SessionEventEncoder instance = new SessionEventEncoder();

    public static final FieldDescriptor timestampDescriptor = FieldDescriptor.of("timestamp");

    public static final FieldDescriptor typeDescriptor = FieldDescriptor.of("type");

    public static final FieldDescriptor appDescriptor = FieldDescriptor.of("app");

    public static final FieldDescriptor deviceDescriptor = FieldDescriptor.of("device");

    public static final FieldDescriptor logDescriptor = FieldDescriptor.of("log");

    public static final FieldDescriptor rolloutsDescriptor = FieldDescriptor.of("rollouts");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked: the first must be a CrashEvent and the second a
        // FieldWriter, or a ClassCastException is thrown before anything is written.
        CrashEvent sessionData = (CrashEvent) obj;
        FieldWriter dataEncoderContext = (FieldWriter) obj2;
        dataEncoderContext.writeLong(timestampDescriptor, sessionData.timestamp);
        dataEncoderContext.writeObject(typeDescriptor, sessionData.type);
        dataEncoderContext.writeObject(appDescriptor, sessionData.app);
        dataEncoderContext.writeObject(deviceDescriptor, sessionData.device);
        dataEncoderContext.writeObject(logDescriptor, sessionData.log);
        dataEncoderContext.writeObject(rolloutsDescriptor, sessionData.rollouts);
    }
}
