/*
 * A decoder that hands its source on unchanged: kind 0 a File, kind 1 a Bitmap, kind 2 a
 * Drawable.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class PassThroughLoader implements ImageDecoder2 {
    public final int kind;

    public PassThroughLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        // Every source is accepted unchecked, so getCount's cast needs kind 1 to be paired only
        // with Bitmap sources.
        return true;
    }

    @Override
    public Holder decode(final Object source, int targetWPx, int targetHPx, DecodeOptions options) {
        return new Holder() {
            @Override
            public Class getType() {
                // Any kind other than 0 or 1 reports Drawable, so kind 2 and any other value are
                // treated alike.
                return kind == 0 ? File.class : kind == 1 ? Bitmap.class : Drawable.class;
            }

            @Override
            public Object get() {
                return source;
            }

            @Override
            public int getCount() {
                // A Bitmap counts as its allocated bytes, at least 40000 for a 100 by 100
                // ARGB_8888 bitmap; other kinds count as 1.
                return kind == 1 ? ((Bitmap) source).getAllocationByteCount() : 1;
            }

            // Nothing is freed, since get hands back the caller's own source.
            @Override
            public void release() {
            }
        };
    }
}
