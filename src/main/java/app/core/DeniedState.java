/*
 * Singleton marker whose equality is by type, so any DeniedState equals INSTANCE, with a fixed
 * hash code that keeps equals and hashCode consistent.
 */
package app.core;

public final class DeniedState implements MarkerInterface3 {
    public static final DeniedState INSTANCE = new DeniedState();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DeniedState);
    }

    @Override
    public final int hashCode() {
        return 369249709;
    }

    @Override
    public final String toString() {
        return "Denied";
    }
}
