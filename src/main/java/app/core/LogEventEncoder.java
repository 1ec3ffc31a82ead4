/*
 * Encodes a TaggedItems into a FieldWriter as two fields: its name under "logSource" and its items
 * under "logEventDropped". Both field descriptors are built once, when the class loads, with
 * ProtobufTagAnnotation tags 1 and 2.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

import app.core.H60;

public final class LogEventEncoder implements H60 {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor LOG_SOURCE;
    public static final FieldDescriptor LOG_EVENT_DROPPED;

    static {
        HashMap hashMap = StringFormatter.annotationMap(LogRecord.class, new ProtobufTagAnnotation(1));
        LOG_SOURCE = new FieldDescriptor("logSource", StringFormatter.propertiesOf(hashMap));
        HashMap hashMap2 = StringFormatter.annotationMap(LogRecord.class, new ProtobufTagAnnotation(2));
        LOG_EVENT_DROPPED = new FieldDescriptor("logEventDropped", StringFormatter.propertiesOf(hashMap2));
    }

    @Override
    public final void l(Object obj, Object obj2) throws IOException {
        TaggedItems taggedItems = (TaggedItems) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        // Fields are written in tag order, 1 then 2. Both arguments arrive untyped and are cast,
        // so any other types throw ClassCastException.
        fieldWriter.writeObject(LOG_SOURCE, taggedItems.name);
        fieldWriter.writeObject(LOG_EVENT_DROPPED, taggedItems.items);
    }
}
