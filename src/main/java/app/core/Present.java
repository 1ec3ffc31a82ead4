/*
 * A Maybe that holds a value, never null; two are equal when their values are.
 */
package app.core;

public final class Present extends Maybe {
    public final Object reference;

    public Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object get() {
        return reference;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Present && reference.equals(((Present) other).reference);
    }

    @Override
    public int hashCode() {
        return 1502476572 + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }
}
