/*
 * Stateless signed-out AuthState2, shared through INSTANCE.
 */
package app.core;

public final class SignedOutState implements AuthState2 {
    public static final SignedOutState INSTANCE = new SignedOutState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every SignedOutState equals every other one, and the constant hashCode keeps that
        // consistent.
        return !(obj instanceof SignedOutState) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1293966961;
    }

    @Override
    public final String toString() {
        return "SignedOut";
    }
}
