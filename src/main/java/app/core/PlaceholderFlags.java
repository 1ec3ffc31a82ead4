/*
 * Its equals returns true for the same instance and false for other types, but throws
 * NullPointerException for a different PlaceholderFlags instance; hashCode throws
 * NullPointerException on every call.
 */
package app.core;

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
        IndexChecks.checkIndices(0, 1, 2, 3, 4);
        CodecConstants.validateFlag(5);
        CodecConstants.validateFlag(6);
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
