/*
 * Singleton SignInStep meaning Expired: every ExpiredResult equals every other, its hash is a
 * fixed constant and toString gives Expired.
 */
package app.core;

public final class ExpiredResult implements SignInStep {
    public static final ExpiredResult INSTANCE = new ExpiredResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpiredResult)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -444470232;
    }

    @Override
    public final String toString() {
        return "Expired";
    }
}
