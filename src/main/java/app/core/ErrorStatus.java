/*
 * Immutable value of one integer status and an optional message, and one of the AuthState2
 * implementations. Two instances are equal when the statuses match and the messages are both null
 * or equal. hashCode folds the same two fields with a null message adding 0, so equal values
 * always hash alike.
 */
package app.core;

public final class ErrorStatus implements AuthState2 {
    public final int status;

    public final String message;

    public ErrorStatus(int i, String str) {
        this.status = i;
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorStatus)) {
            return false;
        }
        ErrorStatus errorStatus = (ErrorStatus) obj;
        if (this.status != errorStatus.status) {
            return false;
        }
        return AppHelpers2.equalsNullSafe(this.message, errorStatus.message);
    }

    public final int hashCode() {
        int hashCode = Integer.hashCode(this.status) * 31;
        String str = this.message;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Error(status=" + this.status + ", message=" + this.message + ")";
    }
}
