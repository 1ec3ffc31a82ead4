/*
 * Decodes ID3 tags for the metadata renderer, through the player library's own decoder. A null
 * predicate keeps every frame.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.nio.ByteBuffer;

public final class Id3MetadataDecoder extends AppUtils5 {
    public final Id3Decoder decoder;

    public Id3MetadataDecoder(Id3Decoder.FramePredicate framePredicate) {
        this.decoder = new Id3Decoder(framePredicate);
    }

    @Override
    public Metadata decodeBuffer(TimedValue frame, ByteBuffer buffer) {
        return decoder.decode(buffer.array(), buffer.limit());
    }
}
