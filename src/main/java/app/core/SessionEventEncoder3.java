/*
 * Stateless encoder that writes a SessionEvent as three named fields through a FieldWriter; the
 * static block builds the shared instance and the field descriptors once.
 */
package app.core;

import java.io.IOException;

public final class SessionEventEncoder3
        implements ObjectEncoder {
    public static final SessionEventEncoder3 INSTANCE;
    public static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;
    public static final FieldDescriptor SESSION_DATA_DESCRIPTOR;
    public static final FieldDescriptor APPLICATION_INFO_DESCRIPTOR;

    static {
        INSTANCE = new SessionEventEncoder3();
        EVENT_TYPE_DESCRIPTOR =
            FieldDescriptor.of("eventType");
        SESSION_DATA_DESCRIPTOR =
            FieldDescriptor.of("sessionData");
        APPLICATION_INFO_DESCRIPTOR =
            FieldDescriptor.of("applicationInfo");
    }

    @Override
    public final void encode(Object object, Object object2)
            throws IOException {
        SessionEvent event = (SessionEvent) object;
        FieldWriter writer = (FieldWriter) object2;
        // eventType is always SESSION_START, whatever the event holds; only sessionData and
        // applicationInfo come from the input, written in this order.
        writer.writeObject(EVENT_TYPE_DESCRIPTOR, EventType2.SESSION_START);
        writer.writeObject(SESSION_DATA_DESCRIPTOR, event.sessionData);
        writer.writeObject(APPLICATION_INFO_DESCRIPTOR, event.applicationInfo);
    }
}
