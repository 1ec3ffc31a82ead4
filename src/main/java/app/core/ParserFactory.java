/*
 * Makes the parsers of the subtitles that a stream carries: the player library's subtitle parser
 * factory.
 */
package app.core;

import androidx.media3.extractor.text.SubtitleParser;

public interface ParserFactory extends SubtitleParser.Factory {
}
