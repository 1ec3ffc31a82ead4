/*
 * Writes a ValueHolder3 into a FieldWriter: its one AppEntry8, as the field "value", which the
 * registry's AppEntry8Encoder then writes.
 */
package app.core;

import java.io.IOException;

public final class ValueHolder3Encoder implements ObjectEncoder {
    public static final ValueHolder3Encoder INSTANCE = new ValueHolder3Encoder();
    public static final FieldDescriptor valueDescriptor = FieldDescriptor.of("value");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((FieldWriter) context).writeObject(valueDescriptor, ((ValueHolder3) value).value);
    }
}
