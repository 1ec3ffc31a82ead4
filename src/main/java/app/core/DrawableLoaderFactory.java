/*
 * A bitmap decoder on a DownsampleStrategy: kind 0 for byte buffers, kind 1 for file descriptors.
 */
package app.core;

import java.io.IOException;

public final class DrawableLoaderFactory implements ImageDecoder2 {
    public final DownsampleStrategy downsampler;
    public final int kind;

    public DrawableLoaderFactory(DownsampleStrategy downsampler, int kind) {
        this.downsampler = downsampler;
        this.kind = kind;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        return this.downsampler.decode(source, targetWPx, targetHPx);
    }
}
