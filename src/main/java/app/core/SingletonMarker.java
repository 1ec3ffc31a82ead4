/*
 * Marker type whose instances all compare equal and hash to 0. Loading the class registers indices
 * 0, 1 and 2 with IndexRegistry.
 */
package app.core;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    static {
        IndexRegistry.register(0);
        IndexRegistry.register(1);
        IndexRegistry.register(2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SingletonMarker;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
