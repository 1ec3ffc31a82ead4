/*
 * Names one field of an encoded object, with optional per-field properties such as a protobuf tag.
 * Two descriptors are equal when name and properties are.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class LE {
    public final String name;
    public final Map properties;

    public LE(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static LE l(String name) {
        return new LE(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LE)) {
            return false;
        }
        LE other = (LE) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 1000003) ^ this.properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
