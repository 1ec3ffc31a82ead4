/*
 * Decodes SCTE-35 splice information (ad insertion points of a broadcast) for the metadata
 * renderer, through the player library's own decoder.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import java.nio.ByteBuffer;

public final class Scte35MetadataDecoder extends AppUtils5 {
    public final SpliceInfoDecoder decoder = new SpliceInfoDecoder();

    @Override
    public Metadata decodeBuffer(TimedValue frame, ByteBuffer buffer) {
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = buffer;
        return decoder.decode(input);
    }
}
