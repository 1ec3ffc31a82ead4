/*
 * Receives the codec's frame-rendered events for a video decoder and hands each presentation
 * time to onRendered on the decoder's looper. Events posted to handler (message 0) carry the time
 * split into a high half in arg1 and a low half in arg2.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.function.LongConsumer;

public final class FrameRenderer implements Handler.Callback {
    public final Handler handler;
    public final LongConsumer onRendered;

    public FrameRenderer(Looper looper, LongConsumer onRendered) {
        this.handler = new Handler(looper, this);
        this.onRendered = onRendered;
    }

    public void renderFrame(long presentationTimeUs) {
        this.onRendered.accept(presentationTimeUs);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        renderFrame(((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL));
        return true;
    }
}
