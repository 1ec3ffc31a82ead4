/*
 * The subtitle parser factories: DEFAULT parses no subtitle format, so subtitles go on as they
 * are in the stream.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

public final class ParserFactories {
    public static final ParserFactory DEFAULT = new ParserFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            return SubtitleParser.Factory.UNSUPPORTED.supportsFormat(format);
        }

        @Override
        public int getCueReplacementBehavior(Format format) {
            return SubtitleParser.Factory.UNSUPPORTED.getCueReplacementBehavior(format);
        }

        @Override
        public SubtitleParser create(Format format) {
            return SubtitleParser.Factory.UNSUPPORTED.create(format);
        }
    };

    private ParserFactories() {
    }
}
