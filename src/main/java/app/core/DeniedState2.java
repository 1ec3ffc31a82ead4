/*
 * Stateless sign-in step: every DeniedState2 equals every other, the hash is a fixed constant, and
 * toString gives Denied.
 */
package app.core;

/** Access was denied. */
public final class DeniedState2 implements SignInStep {

    public final static DeniedState2 INSTANCE = new DeniedState2();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeniedState2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 632162872;
    }

    @Override
    public final String toString() {
        return "Denied";
    }

}
