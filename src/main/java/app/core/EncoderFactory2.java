/*
 * An image header parser of the registry (kind 0 the default one, kind 2 the one added from SDK
 * 27): both read the type and EXIF orientation through Glide's parser.
 */
package app.core;

public final class EncoderFactory2 extends ByteBufferEncoder {
    public final int kind;

    public EncoderFactory2(int kind) {
        this.kind = kind;
    }
}
