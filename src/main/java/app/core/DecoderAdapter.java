/*
 * Turns raw image data into a platform ImageDecoder source and hands it, with the two int
 * arguments and options, to a TranscoderAdapter. Kind 0 takes a ByteBuffer; any other kind first
 * reads an InputStream into a ByteBuffer. canDecode accepts every input, so a wrong input type
 * shows up only as ClassCastException in decode.
 */
package app.core;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.util.ByteBufferUtil;

public final class DecoderAdapter implements ImageDecoder2 {
    public final int kind;
    public final TranscoderAdapter decoder;

    /**
     * Both branches build the same kind of TranscoderAdapter; kind only selects the input handling
     * in decode.
     */
    public DecoderAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.decoder = new TranscoderAdapter();
                return;
            default:
                this.decoder = new TranscoderAdapter();
                return;
        }
    }

    @Override // app.core.ImageDecoder2
    public final Holder decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) obj);
                return this.decoder.decodeSource(createSource, i, i2, decodeOptions);
            default:
                // The stream is read through ByteBufferUtil.fromStream before the source is created,
                // and any IOException propagates.
                ImageDecoder.Source createSource2 = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj));
                return this.decoder.decodeSource(createSource2, i, i2, decodeOptions);
        }
    }

    @Override // app.core.ImageDecoder2
    public final boolean canDecode(Object obj, DecodeOptions decodeOptions) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
