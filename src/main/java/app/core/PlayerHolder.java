/*
 * Holds a player's core and the media item it plays.
 */
package app.core;

public final class PlayerHolder {
    public final PlayerCore player;
    public MediaItem item;

    public PlayerHolder(PlayerCore player, MediaItem item) {
        this.player = player;
        this.item = item;
    }
}
