/*
 * A stateless singleton marker whose instances all compare equal by type and share one fixed hash
 * code, printing as Pending.
 */
package app.core;

public final class PendingState implements MarkerInterface3 {

    public static final PendingState INSTANCE = new PendingState();

    @Override
    public boolean equals(Object other) {

        if (this == other) {

            return true;
        }

        return other instanceof PendingState;
    }

    @Override
    public int hashCode() {

        return 621803973;
    }

    @Override
    public String toString() {

        return "Pending";
    }
}
