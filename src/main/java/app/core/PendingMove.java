/*
 * One side of a move that waits in the diff's deque until its partner is reached: the item's
 * position in its own list, its current position in the list being rebuilt, and whether it is the
 * removal side.
 */
package app.core;

public final class PendingMove {
    public final int position;
    public int currentPosition;
    public final boolean removal;

    public PendingMove(int position, int currentPosition, boolean removal) {
        this.position = position;
        this.currentPosition = currentPosition;
        this.removal = removal;
    }
}
