/*
 * The running work that a listener registry holds under a name; the registry looks it up when
 * the work is cancelled and dispatches the stop to it.
 */
package app.core;

public final class RegistryEntry {
    public final String name;

    public RegistryEntry(String name) {
        this.name = name;
    }
}
