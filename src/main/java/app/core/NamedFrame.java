/*
 * A metadata entry that is looked up by its key name.
 */
package app.core;

public final class NamedFrame implements ResponseSource {
    public final String name;

    public NamedFrame(String name) {
        this.name = name;
    }
}
