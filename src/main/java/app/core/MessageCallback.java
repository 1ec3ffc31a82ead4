/*
 * Main-thread side of the resource recycler: a message with what 1 carries a Holder that is
 * released here, outside any release already running.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final int kind;

    public MessageCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((Holder) message.obj).release();
        return true;
    }
}
