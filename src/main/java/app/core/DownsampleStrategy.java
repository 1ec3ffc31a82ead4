/*
 * Decodes an image into a bitmap no larger than needed: the bounds are read first, then the image
 * is decoded with the largest power-of-two sample size that keeps it at least the target size.
 * Sources are streams, byte buffers and file descriptors.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Turns a ParcelFileDescriptor, ByteBuffer or InputStream into a BitmapResource tied to the bitmap
 * pool. decode makes two passes over one source: a bounds-only pass that fills outWidth and
 * outHeight, then a full decode using the sample size worked out from them. Buffers and streams
 * are first copied into one byte array so that both passes read the same bytes.
 */
public final class DownsampleStrategy {
    public final List parsers;
    public final DisplayMetrics displayMetrics;
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public DownsampleStrategy(List parsers, DisplayMetrics displayMetrics, BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.displayMetrics = displayMetrics;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    /** The decoded bitmap as a resource, or null when the source holds no decodable image. */
    public Holder decode(Object source, int targetWidth, int targetHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        if (source instanceof ParcelFileDescriptor) {
            FileDescriptor fd = ((ParcelFileDescriptor) source).getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = sampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } else {
            // Any source that is neither a descriptor nor a ByteBuffer is cast to InputStream, so
            // other types fail here.
            byte[] bytes = source instanceof ByteBuffer ? toBytes((ByteBuffer) source) : readAll((InputStream) source);
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        // BitmapFactory gives null when the data is not a decodable image, and decode passes that
        // on as null.
        return bitmap == null ? null : new BitmapResource(bitmap, this.bitmapPool);
    }

    private static int sampleSize(BitmapFactory.Options bounds, int targetWidth, int targetHeight) {
        int sample = 1;
        // A zero or negative target means no downscaling, so the sample size stays 1.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return sample;
        }
        // Doubling stops before either side would drop below its target: for a 4000x3000 image and
        // a 500x500 target, the sample goes 1 to 2 to 4, then stops because 3000/8 is 375, so the
        // bitmap decodes at about 1000x750.
        while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] toBytes(ByteBuffer buffer) {
        // The duplicate has its own position, so rewinding and reading leave the caller's buffer
        // where it was; the copy covers everything from index 0 to the limit.
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The source is read in 16 KB chunks until end of stream, and the caller keeps ownership
        // of the stream.
        byte[] buffer = new byte[16384];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
