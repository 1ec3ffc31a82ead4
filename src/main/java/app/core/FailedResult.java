/*
 * Value object wrapping a failure message, with equality, hash and text that depend only on that
 * message.
 */
package app.core;

public final class FailedResult implements MarkerInterface3 {
    public final String message;

    public FailedResult(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this check admits only FailedResult itself.
        if (!(obj instanceof FailedResult)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.message, ((FailedResult) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.message;
        // A null message hashes to 0; any other message uses String's hash.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Failed(message=", this.message, ")");
    }
}
