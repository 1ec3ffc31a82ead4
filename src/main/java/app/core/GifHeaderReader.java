/*
 * Reads the header of the GIF in data, a little-endian read-only view that the caller sets, and
 * keeps it in header. Readers are pooled: the caller resets data, block, header and blockSize
 * before each use.
 */
package app.core;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import java.nio.ByteBuffer;

public final class GifHeaderReader {
    public ByteBuffer data;
    public final byte[] block = new byte[256];
    public GifHeaderInfo header = new GifHeaderInfo();
    public int blockSize;

    public final GifHeaderInfo readHeader() {
        if (this.data == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        this.header = new GifHeaderInfo(new GifHeaderParser().setData(this.data).parseHeader());
        return this.header;
    }
}
