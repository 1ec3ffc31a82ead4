/*
 * Hands a location from a callback to a thread waiting on the latch. accept stores the location in
 * the holder before counting down, so the waiting thread sees the value once await returns.
 */
package app.core;

import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/** Stores the received location in the holder and releases the latch. */
public final class LocationLatchConsumer implements Consumer {
  public final Callback6 holder;
  public final CountDownLatch latch;

  public LocationLatchConsumer(Callback6 holder, CountDownLatch latch) {
    this.holder = holder;
    this.latch = latch;
  }

  @Override
  public final void accept(Object p0) {
    Location location = ((Location) p0);
    holder.value = location;
    latch.countDown();
  }
}
