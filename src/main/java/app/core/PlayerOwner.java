/*
 * Owns the player that an observable setting is applied to.
 */
package app.core;

public final class PlayerOwner {
    public final PlayerImpl player;

    public PlayerOwner(PlayerImpl player) {
        this.player = player;
    }
}
