/*
 * One field of a class bound to a JSON property: the reflected field, the adapter that reads and
 * writes its value, whether a JSON null leaves it untouched, and whether it is static final and so
 * can't be set. write puts the property's name and the field's current value.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Field;

public class BoundField {
    public final String name;
    public final Field field;
    public final TypeAdapter typeAdapter;
    public final boolean optional;
    public final boolean isFinal;

    public BoundField(String name, Field field, TypeAdapter typeAdapter, boolean optional, boolean isFinal) {
        this.name = name;
        this.field = field;
        this.typeAdapter = typeAdapter;
        this.optional = optional;
        this.isFinal = isFinal;
    }

    public void write(JsonWriter out, Object source) throws IOException, IllegalAccessException {
        Object value = field.get(source);
        // A field that holds its own object is left out, which keeps the output finite.
        if (value == source) {
            return;
        }
        out.name(name);
        typeAdapter.write(out, value);
    }
}
