/*
 * A value type with no fields: any two EmptyMarker instances are equal, an instance never equals
 * null or another class, and all share one fixed hash code.
 */
package app.core;

public final class EmptyMarker {
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class<?> clazz = object.getClass();
            if (EmptyMarker.class == clazz) {
                return Float.compare(0.0f, 0.0f) == 0;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 16337 + Float.floatToIntBits(0.0f);
    }
}
