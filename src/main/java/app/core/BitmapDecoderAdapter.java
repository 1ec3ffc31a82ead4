/*
 * Decodes a frame of a video into a bitmap: the source (a file descriptor, an asset file
 * descriptor or a byte buffer) goes to a MediaMetadataRetriever, and the frame nearest the start
 * is scaled to the target size when one is given. retrieverSetup is the source kind's setup
 * helper that the registry handed in.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Turns a video source into one still bitmap. canDecode accepts parcel file descriptors, asset
 * file descriptors and byte buffers; decode hands the matching source to a MediaMetadataRetriever,
 * asks for one frame, scales it only when needed and wraps it in a BitmapResource that returns it
 * to bitmapPool on release.
 */
public final class BitmapDecoderAdapter implements ImageDecoder2 {
    public final BitmapPool bitmapPool;
    public final Object retrieverSetup;

    public BitmapDecoderAdapter(BitmapPool bitmapPool, Object retrieverSetup) {
        this.bitmapPool = bitmapPool;
        this.retrieverSetup = retrieverSetup;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        return source instanceof ParcelFileDescriptor || source instanceof AssetFileDescriptor || source instanceof ByteBuffer;
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source instanceof ParcelFileDescriptor) {
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
            } else if (source instanceof AssetFileDescriptor) {
                AssetFileDescriptor asset = (AssetFileDescriptor) source;
                retriever.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
            } else {
                // The duplicate shares the bytes but has its own position, so the reads below
                // never move the caller's buffer position.
                final ByteBuffer buffer = ((ByteBuffer) source).duplicate();
                retriever.setDataSource(new MediaDataSource() {
                    @Override
                    public int readAt(long position, byte[] out, int offset, int size) {
                        // A read starting at or past the limit returns -1, which marks the end of
                        // the data for the retriever.
                        if (position >= buffer.limit()) {
                            return -1;
                        }
                        // The read is clamped to the bytes left: with a limit of 100, position 90
                        // and size 32, only 10 bytes are copied.
                        int count = (int) Math.min(size, buffer.limit() - position);
                        buffer.position((int) position);
                        buffer.get(out, offset, count);
                        return count;
                    }

                    @Override
                    public long getSize() {
                        return buffer.limit();
                    }

                    @Override
                    public void close() {
                    }
                });
            }
            // A negative time lets the retriever pick a frame it considers representative; when
            // none comes back, decode yields null.
            Bitmap frame = retriever.getFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            // Scaling needs both target sides to be positive and one of them to differ: a
            // 1920x1080 frame with a 640x360 target is scaled, while a target of 0 keeps the frame
            // as decoded.
            if (targetWPx > 0 && targetHPx > 0 && (frame.getWidth() != targetWPx || frame.getHeight() != targetHPx)) {
                frame = Bitmap.createScaledBitmap(frame, targetWPx, targetHPx, true);
            }
            return new BitmapResource(frame, this.bitmapPool);
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            // The retriever is released on every path, including the null-frame return and a
            // thrown failure.
            retriever.release();
        }
    }
}
