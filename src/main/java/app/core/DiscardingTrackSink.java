/*
 * A track output that keeps nothing of what it is given: SampleDataReader under the name the
 * extractor outputs use.
 */
package app.core;

public final class DiscardingTrackSink extends SampleDataReader {
}
