/*
 * Immutable holder of three strings (name, value and path), all set once in the constructor.
 */
package app.core;

public final class StringTriple {

    public final String name;
    public final String value;
    public final String path;


    public StringTriple(String name, String value, String path) {
        this.name = name;
        this.value = value;
        this.path = path;
    }
}
