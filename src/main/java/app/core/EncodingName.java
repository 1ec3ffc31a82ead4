/*
 * The name of the encoding a transport sends its events in, such as "proto". Two names are equal
 * when their text is.
 */
package app.core;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EncodingName && this.name.equals(((EncodingName) other).name));
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
