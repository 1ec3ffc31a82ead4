/*
 * One effect of a transition: the value it was made with and the operation it belongs to. When
 * the effect ends, the operation's mode is told the holder is done.
 */
package app.core;

public final class TransitionHolder {
    public final int value;
    public Owner owner;

    public TransitionHolder(int value) {
        this.value = value;
    }

    /** The operation an effect belongs to, with the mode that finishes its effects. */
    public static final class Owner {
        public Object mode;
    }
}
