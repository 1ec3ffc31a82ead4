/*
 * The output of one track of a media chunk: the chunk output (ConfigManager.track) hands each
 * track its queue by type. Nothing here makes one yet, so the track methods stay abstract.
 */
package app.core;

public abstract class SampleQueue implements MediaTrackSink {
}
