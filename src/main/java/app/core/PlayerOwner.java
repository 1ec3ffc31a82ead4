/*
 * Owns the player that an observable setting is applied to.
 */
package app.core;

public final class PlayerOwner {
    public final VideoPlayer player;

    public PlayerOwner(VideoPlayer player) {
        this.player = player;
    }
}
