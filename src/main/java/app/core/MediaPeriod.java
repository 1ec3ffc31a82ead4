/*
 * Defines the contract for one media period: prepare it from a start position with a callback,
 * select tracks by filling the stream arrays, then seek, reevaluate buffering and report load
 * positions, all in microseconds.
 */
package app.core;

public interface MediaPeriod extends LoadingSource {

  void maybeThrowPrepareError() ;

  void prepare(MediaPeriodCallback callback, long positionUs);

  long selectTracks(TrackPicker[] selections, boolean[] mayRetainStreamFlags,
      SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

  TrackGroupArray getTrackGroups();

   long  getNextLoadPositionUs() ;

  long getAdjustedSeekPositionUs(long positionUs, Dispatcher seekParameters);

  void reevaluateBuffer(long positionUs);

  long seekToUs(long positionUs);
}
