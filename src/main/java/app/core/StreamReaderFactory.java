/*
 * Makes the readers of a transport stream's elementary streams (audio, video, captions), with the
 * given flags and closed caption formats; the player library's DefaultTsPayloadReaderFactory does
 * the work.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import java.util.ArrayList;
import java.util.List;

public final class StreamReaderFactory {
    public final DefaultTsPayloadReaderFactory factory;

    public StreamReaderFactory(int flags, List closedCaptionFormats) {
        List<Format> formats = new ArrayList<>(closedCaptionFormats.size());
        for (Object format : closedCaptionFormats) {
            formats.add((Format) format);
        }
        this.factory = new DefaultTsPayloadReaderFactory(flags, formats);
    }
}
