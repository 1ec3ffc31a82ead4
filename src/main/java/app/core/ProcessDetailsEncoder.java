/*
 * Stateless encoder for one process's details, shared through INSTANCE: name, pid, importance and
 * whether it is the app's default process, as named fields.
 */
package app.core;

import java.io.IOException;

public final class ProcessDetailsEncoder implements ObjectEncoder {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public void encode(Object value, Object encoder) throws IOException {
        ProcessDetails details = (ProcessDetails) value;
        FieldWriter writer = (FieldWriter) encoder;
        writer.writeObject(processNameKey, details.processName);
        writer.writeInt(pidKey, details.pid);
        writer.writeInt(importanceKey, details.importance);
        writer.writeBoolean(defaultProcessKey, details.isDefaultProcess);
    }
}
