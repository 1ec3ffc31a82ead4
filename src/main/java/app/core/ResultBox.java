/*
 * Wraps a result value that is either a success value or a FailureResult3. exceptionOrNull takes a
 * raw value and returns the failure's cause or null. Equality and hashing follow the wrapped
 * value, null-safely.
 */
package app.core;

import java.io.Serializable;

public final class ResultBox implements Serializable {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof FailureResult3) {
            return ((FailureResult3) obj).cause;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ResultBox) {
            if (AppHelpers2.equalsNullSafe(this.value, ((ResultBox) obj).value)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        Object obj = this.value;
        // A failure prints through its own toString; any other value, including null, prints as
        // "Success(value)".
        if (obj instanceof FailureResult3) {
            String string = obj.toString();
            return string;
        }
        StringBuilder sb = new StringBuilder("Success(");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
