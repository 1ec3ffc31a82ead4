/*
 * Its equals returns true for the same instance and false for other types, but throws
 * NullPointerException for a different PlaceholderFlags instance; hashCode throws
 * NullPointerException on every call.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class PlaceholderFlags {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceholderFlags)) {
            return false;
        }
        ((PlaceholderFlags) obj).getClass();
        throw null;
    }

    static {
        for (int i = 0; i <= 4; i++) {
            Util.intToStringMaxRadix(i);
        }
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
