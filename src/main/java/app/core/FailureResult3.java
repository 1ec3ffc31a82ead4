/*
 * A Serializable wrapper around a Throwable. It equals another wrapper only when equalsNullSafe
 * finds their causes equal, hashes by the cause and prints as Failure(cause).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FailureResult3 implements Serializable {
    public final Throwable cause;

    public FailureResult3(Throwable th) {
        this.cause = th;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FailureResult3) {
            if (Intrinsics.areEqual(this.cause, ((FailureResult3) obj).cause)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.cause.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.cause + ")";
    }
}
