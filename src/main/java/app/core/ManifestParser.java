/*
 * Parses a loaded manifest or playlist from its stream: media3's ParsingLoadable.Parser.
 */
package app.core;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

public interface ManifestParser extends ParsingLoadable.Parser<Object> {
}
