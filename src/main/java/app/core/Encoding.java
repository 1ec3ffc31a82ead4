/*
 * Immutable value wrapping a required name: two instances are equal exactly when their names are
 * equal, and hashCode XORs the name's hash with a fixed constant, which keeps it consistent with
 * equals.
 */
package app.core;

public final class Encoding {
    public final String name;

    public Encoding(final String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Encoding && this.name.equals(((Encoding)o).name));
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendToString(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
