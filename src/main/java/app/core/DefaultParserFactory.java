/*
 * Makes the GIF frame decoders of BufferGifDecoder; one shared instance (kind 21).
 */
package app.core;

public final class DefaultParserFactory {
    public final int kind;

    public DefaultParserFactory(int kind) {
        this.kind = kind;
    }
}
