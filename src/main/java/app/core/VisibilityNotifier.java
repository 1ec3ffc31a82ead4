package app.core;

import android.os.Handler;

/**
 * Forwards a boolean result to the host's handler as message 1, with the value boxed as the
 * message object.
 */
public final class VisibilityNotifier implements BooleanCallback {
    public final HandlerHost host;

    public VisibilityNotifier(HandlerHost handlerHost) {
        this.host = handlerHost;
    }

    @Override // app.core.BooleanCallback
    public final void onResult(boolean z) {
        Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
