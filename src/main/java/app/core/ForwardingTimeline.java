/*
 * Abstract Clock3 that answers every query about windows and periods by forwarding to a wrapped
 * delegate. Subclasses may override only getIndexOfPeriod, getPeriod, getWindow and
 * getUidOfPeriod. The window and period counts and the first, last, next and previous window
 * navigation are final, so they always match the delegate's structure.
 */
package app.core;

public abstract class ForwardingTimeline extends Clock3 {

   /**
    * Set once in the constructor; every forwarded call reads it, so it must not be null.
    */
   public final Clock3 delegate;

   public ForwardingTimeline(Clock3 delegate) {
      this.delegate = delegate;
   }

   @Override
   public int getIndexOfPeriod(Object uid) {
      return delegate.getIndexOfPeriod(uid);
   }

   @Override
   public PlaybackPosition getPeriod(int periodIndex, PlaybackPosition period, boolean setIds) {
      return delegate.getPeriod(periodIndex, period, setIds);
   }

   @Override
   public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
      return delegate.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
   }

   @Override
   public final int getWindowCount() {
      return delegate.getWindowCount();
   }

   @Override
   public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
      return delegate.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
   }

   @Override
   public final int getPeriodCount() {
      return delegate.getPeriodCount();
   }

   @Override
   public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
      return delegate.getFirstWindowIndex(shuffleModeEnabled);
   }

   @Override
   public final int getLastWindowIndex(boolean shuffleModeEnabled) {
      return delegate.getLastWindowIndex(shuffleModeEnabled);
   }

   @Override
   public PlaybackState2 getWindow(int windowIndex, PlaybackState2 windowInfo, long defaultPositionProjectionUs) {
      return delegate.getWindow(windowIndex, windowInfo, defaultPositionProjectionUs);
   }

   @Override
   public Object getUidOfPeriod(int periodIndex) {
      return delegate.getUidOfPeriod(periodIndex);
   }
}
