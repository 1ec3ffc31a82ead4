/*
 * Names one field that an encoder writes through a FieldWriter, with the annotations that tell a
 * binary writer how to encode it (such as a ProtobufTagAnnotation under LogRecord.class). of gives
 * a descriptor with no annotations.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
