/*
 * Handles a remote client's messages in the context they act on; a seek message moves media
 * playback there by a number of seconds (PublishTask mode 3).
 */
package app.core;

import android.content.Context;

public final class ClientMessageHandler {
    public final Context context;

    public ClientMessageHandler(Context context) {
        this.context = context;
    }
}
