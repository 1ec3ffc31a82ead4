/*
 * Stateless settings key. equals returns true for any RefreshState and hashCode is constant, so
 * every instance acts as the same key; instance is the shared one.
 */
package app.core;

/**
 * État représentant un rafraîchissement.
 */
public final class RefreshState implements SettingsKey {
    public static final RefreshState instance = new RefreshState();

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof RefreshState)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1180965876;
    }

    @Override
    public final String toString() {
        return "RefreshState";
    }
}
