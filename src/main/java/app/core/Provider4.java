/*
 * Contract for a provider that is prepared with a looper and player key, creates `Callback3`
 * instances per format, and reports a state per format; start and stop hooks default to no-ops.
 */
package app.core;

import android.os.Looper;

public interface Provider4 {

  NoOpProvider DEFAULT = new NoOpProvider();

  void prepare(Looper looper, AudioSessionKey playerId);

  Callback3 create(LoadEventDispatcher eventDispatcher, TrackFormat format);

  int getState(TrackFormat format);

  default void onStart() {}

  default void onStop() {}
}
