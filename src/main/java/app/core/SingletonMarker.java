/*
 * Marker type whose instances all compare equal and hash to 0. Loading the class makes the field
 * keys of indices 0, 1 and 2 with Util.intToStringMaxRadix.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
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
