/*
 * Optional-style value holder: of maps null to the shared Absent instance and anything else to
 * Present, while ofNonNull throws NullPointerException on null.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public abstract class Maybe implements Serializable {
    public abstract boolean isPresent();

    public abstract Object get();

    public static Maybe of(Object value) {
        return value == null ? Absent.INSTANCE : new Present(value);
    }

    public static Present ofNonNull(Object value) {
        return new Present(Objects.requireNonNull(value));
    }
}
