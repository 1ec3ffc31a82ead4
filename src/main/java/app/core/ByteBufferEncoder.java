/*
 * The default image header parser: reads an image's type and EXIF orientation from its first bytes,
 * through Glide's parser.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/**
 * Delegates image type and EXIF orientation reads, from streams or byte buffers, to one
 * DefaultImageHeaderParser held per instance. Each method rethrows an IOException from the parser
 * unchecked.
 */
public class ByteBufferEncoder implements ImageTypeParser {
    private final DefaultImageHeaderParser parser = new DefaultImageHeaderParser();

    @Override
    public int getOrientation(InputStream stream, ArrayPool pool) {
        try {
            return this.parser.getOrientation(stream, pool);
        } catch (IOException e) {
            // The methods here declare no checked exceptions, so the parser's IOException is
            // wrapped with itself as the cause. This leaves the error for callers up the stack to
            // handle.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int getOrientation(ByteBuffer buffer, ArrayPool pool) {
        try {
            return this.parser.getOrientation(buffer, pool);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream stream) {
        try {
            return this.parser.getType(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        try {
            return this.parser.getType(buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
