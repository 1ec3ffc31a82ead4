/*
 * Stateless command value: every OpenNotifications instance equals every other, all share one
 * fixed hash code, and INSTANCE is the shared copy.
 */
package app.core;

public final class OpenNotifications extends CommandTarget {
    public static final OpenNotifications INSTANCE = new OpenNotifications();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenNotifications)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 200086586;
    }

    @Override
    public final String toString() {
        return "OpenNotifications";
    }
}
