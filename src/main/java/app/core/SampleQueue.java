/*
 * The output of one track of a media chunk: the chunk output (ConfigManager.track) hands each
 * track its queue by type.
 */
package app.core;

public final class SampleQueue implements MediaTrackSink {
}
