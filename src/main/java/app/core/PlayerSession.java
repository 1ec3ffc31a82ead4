/*
 * One playback session: the engine whose analytics it reports to, and the holder of its player.
 */
package app.core;

public final class PlayerSession {
    public final PlayerCore engine;
    public final PlayerHolder holder;

    public PlayerSession(PlayerCore engine, PlayerHolder holder) {
        this.engine = engine;
        this.holder = holder;
    }
}
