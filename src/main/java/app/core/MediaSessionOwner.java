/*
 * Owns the player controller that a media session's callbacks drive.
 */
package app.core;

public final class MediaSessionOwner {
    public final PlayerController controller;

    public MediaSessionOwner(PlayerController controller) {
        this.controller = controller;
    }
}
