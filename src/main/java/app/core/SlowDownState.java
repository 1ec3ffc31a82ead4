/*
 * The device sign-in poll's answer when the server asks it to slow down: one shared instance.
 */
package app.core;

public final class SlowDownState implements MarkerInterface3 {
    public static final SlowDownState INSTANCE = new SlowDownState();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SlowDownState);
    }

    @Override
    public final int hashCode() {
        return "SlowDown".hashCode();
    }

    @Override
    public final String toString() {
        return "SlowDown";
    }
}
