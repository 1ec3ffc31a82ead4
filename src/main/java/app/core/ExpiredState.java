/*
 * Singleton marker of a device sign-in whose code has expired; equality is by type, with a fixed
 * hash code, printing as Expired.
 */
package app.core;

public final class ExpiredState implements MarkerInterface3 {
    public static final ExpiredState INSTANCE = new ExpiredState();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ExpiredState);
    }

    @Override
    public final int hashCode() {
        return 355417861;
    }

    @Override
    public final String toString() {
        return "Expired";
    }
}
