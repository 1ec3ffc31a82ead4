/*
 * The decoder details that a TrackEntry may hold; the code reads nothing from them yet.
 */
package app.core;

public final class DecoderInfo {
}
