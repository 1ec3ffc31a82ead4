/*
 * The order in which the player plays its queued items when shuffling: shuffled[i] is the index
 * of the i-th item to play.
 */
package app.core;

public final class ItemShuffle {
    public final int[] shuffled;

    public ItemShuffle(int[] shuffled) {
        this.shuffled = shuffled;
    }

    public final int getLength() {
        return this.shuffled.length;
    }
}
