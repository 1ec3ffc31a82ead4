/*
 * Decodes an animation from a stream by reading the stream into a byte buffer and handing it to
 * the byte buffer decoder.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedResourceDecoder implements ImageDecoder2 {
    public final List parsers;
    /**
     * This receives the whole stream's content wrapped as one ByteBuffer.
     */
    public final ImageDecoder2 bufferDecoder;
    public final ArrayPool arrayPool;

    public AnimatedResourceDecoder(List parsers, ImageDecoder2 bufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        // Accepts every source without reading it; a source that is not an InputStream fails in
        // decode with a ClassCastException.
        return true;
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is read in 16 KiB chunks and held in memory whole before decoding.
        byte[] chunk = new byte[16384];
        int read;
        InputStream stream = (InputStream) source;
        // read returns -1 only at end of stream. For example, a 40000-byte stream gives reads of
        // 16384, 16384 and 7232 bytes, then -1.
        while ((read = stream.read(chunk)) != -1) {
            out.write(chunk, 0, read);
        }
        // The array holds exactly the bytes read, and the target sizes and options go to
        // bufferDecoder unchanged.
        return this.bufferDecoder.decode(ByteBuffer.wrap(out.toByteArray()), targetWPx, targetHPx, options);
    }
}
