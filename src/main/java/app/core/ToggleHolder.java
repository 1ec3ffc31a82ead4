/*
 * A toggle and the manager it switches.
 */
package app.core;

public final class ToggleHolder {
    public final Object owner;

    public ToggleHolder(Object owner) {
        this.owner = owner;
    }
}
