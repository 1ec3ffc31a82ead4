/*
 * Forwards MediaCodec frame-rendered callbacks to a FrameRenderer, with the same behavior in every
 * mode. Below API 30 it posts a message at the front of the renderer's handler queue. From API 30
 * it calls renderFrame directly on the calling thread. Only the presentation time j is passed on,
 * and the adapter argument is not kept.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;
import androidx.media3.common.util.Util;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final int mode;
    public final FrameRenderer renderer;

    public FrameRenderListener(MediaCodecAdapter mediaCodecAdapter, FrameRenderer frameRenderer, int i) {
        this.mode = i;
        this.renderer = frameRenderer;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        switch (this.mode) {
            case 0:
                FrameRenderer frameRenderer = this.renderer;
                Handler handler = frameRenderer.handler;
                if (Util.SDK_INT < 30) {
                    // The 64-bit time is split across the message's two int arguments, the high
                    // half in arg1 and the low half in arg2. For example, j = 0x100000005 gives
                    // arg1 1 and arg2 5.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    frameRenderer.renderFrame(j);
                    return;
                }
            default:
                FrameRenderer frameRenderer2 = this.renderer;
                Handler handler2 = frameRenderer2.handler;
                if (Util.SDK_INT < 30) {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    frameRenderer2.renderFrame(j);
                    return;
                }
        }
    }
}
