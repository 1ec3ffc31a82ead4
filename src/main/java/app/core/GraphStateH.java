/*
 * The name of a stored preference; keys with the same name are the same key.
 */
package app.core;

public final class GraphStateH {
    public final String name;

    public GraphStateH(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphStateH && ((GraphStateH) other).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
