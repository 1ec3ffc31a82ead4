/*
 * The state of a piece of work whose constraints all hold; one shared instance.
 */
package app.core;

public final class EmptySlot extends Slot {
    public static final EmptySlot instance = new EmptySlot();

    private EmptySlot() {
    }
}
