/*
 * Base for slot entries: the constructor records position, group and slot index and takes the
 * Format at that index from group.formats.
 */
package app.core;

public abstract class SlotBase {

    public final int position;
    public final TrackGroup group;
    public final int slot;
    public final TrackFormat item;

    public SlotBase(int position, final TrackGroup group, int slot) {
        this.position = position;
        this.group = group;
        this.slot = slot;
        item = group.formats[slot];
    }

    public abstract boolean conflictsWith(SlotBase other);

    public abstract int length();

}
