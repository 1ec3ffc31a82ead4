/*
 * A command from the media session to the player: its code and optional extras.
 */
package app.core;

import android.os.Bundle;

public final class PlaybackCommand {
    public final int code;
    public final Bundle extras;

    public PlaybackCommand(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}
