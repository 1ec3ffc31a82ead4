/*
 * Hands a media session's command to its controller on the controller's handler, with the action
 * that carries it.
 */
package app.core;

public final class PlaybackActionTask implements Runnable {
    public final PlayerController controller;
    public final PlaybackCommand command;
    public final int action;

    public PlaybackActionTask(PlayerController controller, PlaybackCommand command, int action) {
        this.controller = controller;
        this.command = command;
        this.action = action;
    }

    @Override
    public final void run() {
        this.controller.commands.add(new Object[]{this.action, this.command});
    }
}
