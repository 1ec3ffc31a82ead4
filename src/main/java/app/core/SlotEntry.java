/*
 * An entry with a fixed number of value slots; an edit of it keeps one written flag per slot.
 */
package app.core;

public final class SlotEntry {
    public final int slotCount;

    public SlotEntry(int slotCount) {
        this.slotCount = slotCount;
    }
}
