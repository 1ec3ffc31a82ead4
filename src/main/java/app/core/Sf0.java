/*
 * A type under a qualifier annotation, the key of a component; equal when both are equal.
 */
package app.core;

public final class Sf0 {
    public final Class qualifier;
    public final Class type;

    public Sf0(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Sf0)) return false;
        Sf0 that = (Sf0) other;
        return qualifier.equals(that.qualifier) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return qualifier.hashCode() * 1000003 ^ type.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + type.getName();
    }
}
