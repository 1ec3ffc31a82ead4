/*
 * Receives what an extractor finds: one track output per track id, the end of the tracks, and the
 * seek map.
 */
package app.core;

public interface TrackOutputReceiver {
    MediaTrackSink track(int id, int type);

    void endTracks();

    void seekMap(SeekIndex seekMap);
}
