/*
 * Writes a bitmap resource to a cache file: PNG when the bitmap has alpha, JPEG at quality 90
 * otherwise. arrayPool is the registry's buffer pool.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapTranscoder {
    public final ArrayPool arrayPool;

    public BitmapTranscoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    /** True when the whole bitmap was written to file. */
    public boolean encode(Holder resource, File file) {
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
