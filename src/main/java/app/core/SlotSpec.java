/*
 * Describes one slot of a slot table by its name; the table starts with one empty slot per spec.
 */
package app.core;

public final class SlotSpec {
    public final String name;

    public SlotSpec(String name) {
        this.name = name;
    }
}
