/*
 * The EXIF header parser of the registry, reading orientation with the array pool's buffers through
 * Glide's parser.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ResourceEncoderFactory extends ByteBufferEncoder {
    public final ArrayPool arrayPool;

    public ResourceEncoderFactory(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
