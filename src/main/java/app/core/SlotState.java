/*
 * State of one of the player's renderer slots; index is the slot's place in the player's list.
 */
package app.core;

public final class SlotState {
    public final int index;

    public SlotState(int index) {
        this.index = index;
    }
}
