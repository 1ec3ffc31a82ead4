/*
 * Singleton command with value equality: every ParentalLock equals every other, so the hash is one
 * fixed constant and toString gives the bare name.
 */
package app.core;

public final class ParentalLock implements Command {
    public static final ParentalLock INSTANCE = new ParentalLock();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentalLock)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 332049078;
    }

    @Override
    public final String toString() {
        return "ParentalLock";
    }
}
