/*
 * The cue index that a TrackEntry may hold; the code reads nothing from it yet.
 */
package app.core;

public final class CueIndex {
}
