/*
 * Decodes GIF data held in a ByteBuffer into an animated resource whose first frame is decoded
 * eagerly. canDecode accepts a buffer only when the DISABLED option is false and the registered
 * header parsers report a GIF. decode borrows a GifHeaderReader from a pool shared by all
 * instances and resets it onto a read-only view of the buffer. decodeGif then reads the header,
 * picks a power-of-two sample size and builds the frame model, and decode returns the reader to
 * the pool in a finally block.
 */
package app.core;

import android.os.Build;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import com.bumptech.glide.load.DecodeFormat;

public final class BufferGifDecoder implements ImageDecoder2 {
    private static final String TAG = "BufferGifDecoder";
    public static final DefaultParserFactory DEFAULT_PARSER_FACTORY = new DefaultParserFactory(21);
    /**
     * DEFAULT_POOL is static, so every decoder shares one reader pool, which is why decode locks
     * on it.
     */
    public static final MultiRoleHolder DEFAULT_POOL = new MultiRoleHolder(17);
    public final Context context;
    public final ArrayList parsers;
    public final DefaultParserFactory parserFactory;
    public final ConfigManager decoderPool;
    public final MultiRoleHolder bufferPool;

    public BufferGifDecoder(
            Context context, ArrayList arrayList, BitmapPool glideBitmapPool, ArrayPool trim) {
        // Only the application context is kept, so the decoder does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.parsers = arrayList;
        this.parserFactory = DEFAULT_PARSER_FACTORY;
        this.decoderPool = new ConfigManager(9, glideBitmapPool, trim);
        this.bufferPool = DEFAULT_POOL;
    }

    @Override
    public final boolean canDecode(Object source, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        if (((Boolean) options.get(GifDecodeKeys.DISABLED)) || CommonUtils.getImageType(this.parsers, byteBuffer) != ImageHeaderParser.ImageType.GIF) {
            return false;
        }
        return true;
    }

    @Override
    public final Holder decode(Object source, int width, int height, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        MultiRoleHolder pool = this.bufferPool;
        GifHeaderReader reader;
        synchronized (pool) {
            GifHeaderReader pooled = (GifHeaderReader) ((ArrayDeque) pool.target).poll();
            reader = pooled == null ? new GifHeaderReader() : pooled;
            // A pooled reader may still hold its last buffer, block bytes and header, so each is
            // cleared before reuse.
            reader.data = null;
            Arrays.fill(reader.block, (byte) 0);
            reader.header = new GifHeaderInfo();
            reader.blockSize = 0;
            ((Buffer) (reader.data = byteBuffer.asReadOnlyBuffer())).position(0);
            reader.data.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeGif(byteBuffer, width, height, reader, options);
        } finally {
            // The reader goes back to the pool even when decoding throws.
            this.bufferPool.release(reader);
        }
    }

    public final DrawableResource decodeGif(
            ByteBuffer byteBuffer, int width, int height, GifHeaderReader reader, DecodeOptions options) {
        int base = Build.VERSION.SDK_INT;
        SystemClock.elapsedRealtimeNanos();
        try {
            GifHeaderInfo header = reader.readHeader();
            // A header with no frames or a non-zero status makes decoding return null rather than
            // throw.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            Bitmap.Config config = options.get(GifDecodeKeys.PIXEL_FORMAT) == DecodeFormat.PREFER_RGB_565
                    ? Bitmap.Config.RGB_565
                    : Bitmap.Config.ARGB_8888;
            // Integer division by the requested size, rounded down to a power of two: a 400x300
            // GIF requested at 100x100 gives min(3, 4) = 3 and a sample size of 2; a source
            // smaller than the request gives a ratio of 0 and a sample size of 1.
            int ratio = Math.min(header.height / height, header.width / width);
            int sampleSize = Math.max(1, ratio == 0 ? 0 : Integer.highestOneBit(ratio));
            DefaultParserFactory defaultParserFactory = this.parserFactory;
            ConfigManager configManager = this.decoderPool;
            defaultParserFactory.getClass();
            BitmapAnimationModel model = new BitmapAnimationModel(configManager, header, byteBuffer, sampleSize);
            model.setBitmapConfig(config);
            // frameIndex advances one step, wrapping by frameCount, before the first frame is
            // read.
            model.frameIndex = (model.frameIndex + 1) % model.header.frameCount;
            Bitmap firstFrame = model.nextFrame();
            // If even the first frame fails, null is returned.
            if (firstFrame == null) {
                return null;
            }
            Glide glide = Glide.get(this.context);
            return new DrawableResource(
                    0, new AnimatedImageModel(new DrawableState(new FrameSequenceLoader(glide, model, width, height, firstFrame))));
        } finally {
            if (Log.isLoggable(TAG, 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
