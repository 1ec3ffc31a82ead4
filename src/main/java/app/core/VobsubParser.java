/*
 * Decodes VobSub (DVD) subpicture packets into bitmap cues. ChannelHelper.createSubtitleDecoder
 * fills index from the track's IDX text (palette and picture size); each packet then gives its
 * control sequence (colour and alpha choices, area, the two interlaced fields' offsets and the
 * start and stop delays) and its run-length coded pixels. A packet that is zlib-compressed is
 * inflated into outputBuffer first. Without a palette or a picture size no cue can be drawn, and
 * the packet gives none.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Collections;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class VobsubParser implements SubtitleParser {
    /** A cue without a stop command shows for five seconds. */
    private static final long DEFAULT_DURATION_US = 5_000_000L;

    /** The packet as it arrives. */
    public WavChunkBuffer inputBuffer;
    /** The packet after inflation, when it came zlib-compressed. */
    public WavChunkBuffer outputBuffer;
    public VobsubIndex index;
    private Inflater inflater;

    @Override
    public int getCueReplacementBehavior() {
        return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }

    @Override
    public void parse(byte[] data, int offset, int length, OutputOptions outputOptions, Consumer<CuesWithTiming> output) {
        inputBuffer.reset(offset + length);
        System.arraycopy(data, offset, inputBuffer.data, offset, length);
        inputBuffer.setPosition(offset);
        WavChunkBuffer packet = inflateIfCompressed(inputBuffer);
        VobsubIndex idx = index;
        if (idx == null || idx.palette == null || !idx.hasSize || packet.remaining() < 4) {
            return;
        }
        int start = packet.position;
        byte[] bytes = packet.data;
        int end = Math.min(packet.limit, start + readShort(bytes, start));
        int control = start + readShort(bytes, start + 2);
        int[] colorIndex = new int[4];
        int[] alpha = new int[4];
        int x1 = -1, x2 = -1, y1 = -1, y2 = -1, topField = -1, bottomField = -1;
        long startDelay = -1, stopDelay = -1;
        // Control sequences: a delay, the offset of the next sequence, then commands up to 0xFF.
        // The last sequence points at itself.
        int sequence = control;
        while (sequence + 4 <= end) {
            int delay = readShort(bytes, sequence);
            int next = start + readShort(bytes, sequence + 2);
            int p = sequence + 4;
            boolean done = false;
            while (!done && p < end) {
                int command = bytes[p++] & 0xFF;
                switch (command) {
                    case 0x00:
                    case 0x01:
                        startDelay = delay;
                        break;
                    case 0x02:
                        stopDelay = delay;
                        break;
                    case 0x03:
                    case 0x04: {
                        // Two bytes of four nibbles, for pixel values 3, 2, 1 and 0.
                        int value = readShort(bytes, p);
                        p += 2;
                        int[] target = command == 0x03 ? colorIndex : alpha;
                        for (int i = 0; i < 4; i++) {
                            target[i] = (value >> (4 * i)) & 0xF;
                        }
                        break;
                    }
                    case 0x05:
                        x1 = ((bytes[p] & 0xFF) << 4) | ((bytes[p + 1] & 0xFF) >> 4);
                        x2 = ((bytes[p + 1] & 0x0F) << 8) | (bytes[p + 2] & 0xFF);
                        y1 = ((bytes[p + 3] & 0xFF) << 4) | ((bytes[p + 4] & 0xFF) >> 4);
                        y2 = ((bytes[p + 4] & 0x0F) << 8) | (bytes[p + 5] & 0xFF);
                        p += 6;
                        break;
                    case 0x06:
                        topField = start + readShort(bytes, p);
                        bottomField = start + readShort(bytes, p + 2);
                        p += 4;
                        break;
                    default:
                        // 0xFF ends the sequence; an unknown command leaves the rest unreadable.
                        done = true;
                        break;
                }
            }
            if (next <= sequence) {
                break;
            }
            sequence = next;
        }
        int width = x2 - x1 + 1;
        int height = y2 - y1 + 1;
        if (x1 < 0 || y1 < 0 || width <= 0 || height <= 0 || topField < 0 || bottomField < 0) {
            return;
        }
        int[] colors = new int[4];
        for (int i = 0; i < 4; i++) {
            int rgb = colorIndex[i] < idx.palette.length ? idx.palette[colorIndex[i]] : 0;
            colors[i] = (alpha[i] * 17) << 24 | (rgb & 0xFFFFFF);
        }
        int[] pixels = new int[width * height];
        decodeField(bytes, topField, end, 0, width, height, colors, pixels);
        decodeField(bytes, bottomField, end, 1, width, height, colors, pixels);
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Cue cue = new Cue.Builder()
                .setBitmap(bitmap)
                .setPosition(x1 / (float) idx.width)
                .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                .setLine(y1 / (float) idx.height, Cue.LINE_TYPE_FRACTION)
                .setLineAnchor(Cue.ANCHOR_TYPE_START)
                .setSize(width / (float) idx.width)
                .setBitmapHeight(height / (float) idx.height)
                .build();
        // Delays count in units of 1024 ticks of the 90 kHz clock.
        long durationUs = stopDelay > startDelay && startDelay >= 0
                ? (stopDelay - startDelay) * 1024L * 1_000_000L / 90_000L
                : DEFAULT_DURATION_US;
        output.accept(new CuesWithTiming(Collections.singletonList(cue), C.TIME_UNSET, durationUs));
    }

    /** A big-endian unsigned 16-bit value. */
    private static int readShort(byte[] bytes, int position) {
        return ((bytes[position] & 0xFF) << 8) | (bytes[position + 1] & 0xFF);
    }

    /**
     * Decodes one interlaced field (every other row from firstRow) of nibble run-length codes:
     * each code is a run length and a pixel value, a run of 0 fills the rest of the row, and each
     * row starts on a whole byte.
     */
    private static void decodeField(byte[] bytes, int start, int end, int firstRow, int width, int height, int[] colors, int[] pixels) {
        int nibble = start * 2;
        int limit = end * 2;
        for (int row = firstRow; row < height && nibble < limit; row += 2) {
            int x = 0;
            while (x < width && nibble < limit) {
                int value = nibbleAt(bytes, nibble++);
                // Codes are 1 to 4 nibbles long: a value below 4, 16 and 64 takes one more.
                for (int bound = 0x4; value < bound && bound <= 0x40 && nibble < limit; bound <<= 2) {
                    value = (value << 4) | nibbleAt(bytes, nibble++);
                }
                int run = value >> 2;
                int color = colors[value & 3];
                int stop = run == 0 ? width : Math.min(width, x + run);
                for (; x < stop; x++) {
                    pixels[row * width + x] = color;
                }
            }
            nibble = (nibble + 1) & ~1;
        }
    }

    private static int nibbleAt(byte[] bytes, int nibble) {
        int b = bytes[nibble >> 1] & 0xFF;
        return (nibble & 1) == 0 ? b >> 4 : b & 0xF;
    }

    /** A packet starting with the zlib header byte is inflated into outputBuffer. */
    private WavChunkBuffer inflateIfCompressed(WavChunkBuffer packet) {
        if (packet.remaining() <= 0 || (packet.data[packet.position] & 0xFF) != 0x78) {
            return packet;
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.reset();
        inflater.setInput(packet.data, packet.position, packet.remaining());
        int size = 0;
        byte[] buffer = outputBuffer.data.length > 0 ? outputBuffer.data : new byte[packet.remaining() * 2];
        try {
            while (!inflater.finished() && !inflater.needsInput()) {
                if (size == buffer.length) {
                    byte[] larger = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, larger, 0, size);
                    buffer = larger;
                }
                size += inflater.inflate(buffer, size, buffer.length - size);
            }
        } catch (DataFormatException e) {
            return packet;
        }
        outputBuffer.data = buffer;
        outputBuffer.position = 0;
        outputBuffer.limit = size;
        return outputBuffer;
    }
}
