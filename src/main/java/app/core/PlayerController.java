/*
 * Controls one player session from the media session: the session it drives, the handler that its
 * playback commands are posted to (null once released), and the commands that reached it, each
 * with the action that carried it.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class PlayerController {
    public final PlayerSession player;
    public Handler handler;
    public final List<Object[]> commands = new ArrayList<>();

    public PlayerController(PlayerSession player, Handler handler) {
        this.player = player;
        this.handler = handler;
    }
}
