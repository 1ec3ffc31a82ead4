/*
 * The info of a released audio track that goes with the release notice; the code reads nothing
 * from it yet.
 */
package app.core;

public final class AudioTrackInfo {
}
