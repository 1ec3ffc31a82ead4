/*
 * Converts the samples of a text track into the form the player renders. The extractor output
 * that wraps type-3 tracks hands it to each ConvertingTrack it makes.
 */
package app.core;

public interface TrackConverter {
}
