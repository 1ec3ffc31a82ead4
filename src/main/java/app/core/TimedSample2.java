/*
 * Immutable pair of an int value and a long timestamp.
 */
package app.core;

public final class TimedSample2 {
   public final int value;
   public final long timestamp;

   public TimedSample2(int value, long timestamp) {
      this.value = value;
      this.timestamp = timestamp;
   }
}
