/*
 * Decodes an animated image (kind 0 from a byte buffer, kind 1 from a stream) into the platform's
 * animated drawable. images is the registry's animated image helper, which knows the header
 * parsers.
 */
package app.core;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AnimationDecoderAdapter implements ImageDecoder2 {
    public final DataHolder images;
    public final int kind;

    public AnimationDecoderAdapter(DataHolder images, int kind) {
        this.images = images;
        this.kind = kind;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        ByteBuffer buffer;
        if (this.kind == 0) {
            buffer = (ByteBuffer) source;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[16384];
            int read;
            InputStream stream = (InputStream) source;
            while ((read = stream.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            buffer = ByteBuffer.wrap(out.toByteArray());
        }
        Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(buffer));
        return new DrawableResource(1, drawable);
    }
}
