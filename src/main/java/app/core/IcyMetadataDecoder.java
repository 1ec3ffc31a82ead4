/*
 * Decodes ICY stream metadata (the title and URL of what a radio stream plays) for the metadata
 * renderer, through the player library's own decoder.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.icy.IcyDecoder;

import java.nio.ByteBuffer;

public final class IcyMetadataDecoder extends AppUtils5 {
    public final IcyDecoder decoder = new IcyDecoder();

    @Override
    public Metadata decodeBuffer(TimedValue frame, ByteBuffer buffer) {
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = buffer;
        return decoder.decode(input);
    }
}
