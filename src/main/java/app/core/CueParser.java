/*
 * Parses the cues of one subtitle format; a CueParserFactory makes one for each format it
 * supports.
 */
package app.core;

public interface CueParser {
}
