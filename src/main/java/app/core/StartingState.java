/*
 * Stateless singleton marking a starting state: any StartingState instance equals it, the hash is
 * a fixed constant and toString yields Starting.
 */
package app.core;

public final class StartingState implements EventBusHolder {
    public static final StartingState INSTANCE = new StartingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof StartingState;
    }

    @Override
    public final int hashCode() {
        return -1281347814;
    }

    @Override
    public final String toString() {
        return "Starting";
    }
}
