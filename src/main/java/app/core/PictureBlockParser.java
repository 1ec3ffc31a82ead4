/*
 * Reads a FLAC picture block, as Vorbis comments carry it in METADATA_BLOCK_PICTURE: the picture
 * type, the MIME type (ASCII) and description (UTF-8), each after its length, then width, height,
 * colour depth and palette size, which are skipped, and the image bytes after their length. The
 * result is a picture frame like an ID3 APIC frame.
 */
package app.core;

import java.nio.charset.StandardCharsets;

public final class PictureBlockParser {
    private PictureBlockParser() {
    }

    public static ApicFrame parse(WavChunkBuffer block) {
        int pictureType = block.readInt();
        String mimeType = block.readString(block.readInt(), StandardCharsets.US_ASCII);
        String description = block.readString(block.readInt(), StandardCharsets.UTF_8);
        block.readInt();
        block.readInt();
        block.readInt();
        block.readInt();
        int length = block.readInt();
        byte[] data = new byte[length];
        block.readBytes(data, 0, length);
        return new ApicFrame(mimeType, description, pictureType, data);
    }
}
