/*
 * What a type 16 ValueBox describes; the box holds it beside its flags.
 */
package app.core;

public final class Descriptor {
    public final String name;

    public Descriptor(String name) {
        this.name = name;
    }
}
