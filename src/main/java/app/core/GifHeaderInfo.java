/*
 * The header of a GIF as GifHeaderReader read it: the parsed header itself, with its frame count,
 * status (0 when it read cleanly) and logical screen size.
 */
package app.core;

import com.bumptech.glide.gifdecoder.GifHeader;

public final class GifHeaderInfo {
    public final GifHeader header;
    public final int frameCount;
    public final int status;
    public final int width;
    public final int height;

    public GifHeaderInfo() {
        this(new GifHeader());
    }

    public GifHeaderInfo(GifHeader header) {
        this.header = header;
        this.frameCount = header.getNumFrames();
        this.status = header.getStatus();
        this.width = header.getWidth();
        this.height = header.getHeight();
    }
}
