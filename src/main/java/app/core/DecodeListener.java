/*
 * Sets the size an image decoder decodes to once the image's header is known: the requested
 * width and height (Integer.MIN_VALUE keeps the image's own side) bound the image, which keeps
 * its aspect ratio. A 400x200 image asked for 100x100 decodes at 100x50. Partial images are
 * refused, so a truncated source fails the decode.
 */
package app.core;

import android.graphics.ImageDecoder;
import android.util.Size;

public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int targetWidth;
    public final int targetHeight;
    public final DecodeOptions options;

    public DecodeListener(int targetWidth, int targetHeight, DecodeOptions options) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.options = options;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setOnPartialImageListener(exception -> false);
        Size size = info.getSize();
        int width = this.targetWidth == Integer.MIN_VALUE ? size.getWidth() : this.targetWidth;
        int height = this.targetHeight == Integer.MIN_VALUE ? size.getHeight() : this.targetHeight;
        float scale = Math.min((float) width / size.getWidth(), (float) height / size.getHeight());
        decoder.setTargetSize(Math.round(scale * size.getWidth()), Math.round(scale * size.getHeight()));
    }
}
