/*
 * Takes the samples of one track that an extractor reads: a StreamListener under the name the
 * extractor outputs hand out.
 */
package app.core;

public interface MediaTrackSink extends StreamListener {
}
