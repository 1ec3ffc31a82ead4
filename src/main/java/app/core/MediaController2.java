/*
 * The player's own listener: it holds the player it reports for, whose item and listeners the
 * player's events update.
 */
package app.core;

public final class MediaController2 {
    public final PlayerHolder holder;

    public MediaController2(PlayerHolder holder) {
        this.holder = holder;
    }
}
