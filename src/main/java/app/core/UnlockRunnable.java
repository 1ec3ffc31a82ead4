/*
 * One queued device event of EventSender: posts {"type": eventName} to the server, then runs the
 * callback when the server answered. A failure to send is dropped, like the queueing itself.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class UnlockRunnable implements Runnable {
    public final Context context;
    public final EventSender sender;
    public final String eventName;
    public final Task3 callback;

    public UnlockRunnable(Context context, EventSender sender, String eventName, Task3 callback) {
        this.context = context;
        this.sender = sender;
        this.eventName = eventName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApiResponse response;
        try {
            response = EventSender.postEvent(this.context, new JSONObject().put("type", this.eventName));
        } catch (Throwable t) {
            return;
        }
        if (response != null && this.callback != null) {
            this.callback.invoke();
        }
    }
}
