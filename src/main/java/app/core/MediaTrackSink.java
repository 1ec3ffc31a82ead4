/*
 * Takes the samples of one track that an extractor reads.
 */
package app.core;

public interface MediaTrackSink {
}
