/*
 * Makes subtitle cue parsers: says which track formats it supports, and how well, and makes the
 * parser for one of them.
 */
package app.core;

public interface CueParserFactory {
    CueParser createParser(TrackFormat format);

    boolean supportsFormat(TrackFormat format);

    int getSupportLevel(TrackFormat format);
}
