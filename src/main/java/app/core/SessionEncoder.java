/*
 * Serializes a Session into a FieldWriter, writing each field under its own FieldDescriptor in a
 * fixed order. The shared INSTANCE and the static descriptors are created once, and every encode
 * call reuses them. encode takes untyped arguments and casts them, so the input must be a Session
 * and the output a FieldWriter, or a ClassCastException follows.
 */
package app.core;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldDescriptor generatorDescriptor = FieldDescriptor.of("generator");
    public static final FieldDescriptor identifierDescriptor = FieldDescriptor.of("identifier");
    public static final FieldDescriptor appQualitySessionIdDescriptor = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor startedAtDescriptor = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor endedAtDescriptor = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor crashedDescriptor = FieldDescriptor.of("crashed");
    public static final FieldDescriptor appDescriptor = FieldDescriptor.of("app");
    public static final FieldDescriptor userDescriptor = FieldDescriptor.of("user");
    public static final FieldDescriptor osDescriptor = FieldDescriptor.of("os");
    public static final FieldDescriptor deviceDescriptor = FieldDescriptor.of("device");
    public static final FieldDescriptor eventsDescriptor = FieldDescriptor.of("events");
    public static final FieldDescriptor generatorTypeDescriptor = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object input, Object output) throws IOException {
        // The input is cast twice, first to RecordSource and then to Session, so only Session
        // inputs get past these lines.
        RecordSource recordSource = (RecordSource) input;
        FieldWriter fieldWriter = (FieldWriter) output;
        Session session = (Session) recordSource;
        fieldWriter.writeObject(generatorDescriptor, session.generator);
        // The identifier is written as bytes in DataRecord.CHARSET rather than as a String, and a
        // null identifier would throw here.
        byte[] bytes = session.identifier.getBytes(DataRecord.CHARSET);
        fieldWriter.writeObject(identifierDescriptor, bytes);
        fieldWriter.writeObject(appQualitySessionIdDescriptor, session.appQualitySessionId);
        // startedAt, crashed and generatorType go through the long, boolean and int writers, while
        // every other field is handed to writeObject as is.
        fieldWriter.writeLong(startedAtDescriptor, session.startedAt);
        fieldWriter.writeObject(endedAtDescriptor, session.endedAt);
        fieldWriter.writeBoolean(crashedDescriptor, session.crashed);
        fieldWriter.writeObject(appDescriptor, session.app);
        fieldWriter.writeObject(userDescriptor, session.user);
        fieldWriter.writeObject(osDescriptor, session.os);
        fieldWriter.writeObject(deviceDescriptor, session.device);
        fieldWriter.writeObject(eventsDescriptor, session.events);
        fieldWriter.writeInt(generatorTypeDescriptor, session.generatorType);
    }
}
