/*
 * Callback receiving an item together with its position.
 */
package app.core;

public interface ItemCallback3 {
    void accept(int position, Object item) throws PlaybackError;
}
