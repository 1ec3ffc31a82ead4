/*
 * Holds a sample value with its timestamp and session key; the constructor accepts flag and extra
 * arguments but does not store them.
 */
package app.core;

public final class TimedSample {

   public final AudioSessionKey key;
   public final long timestamp;
   public final float value;

   public TimedSample(AudioSessionKey key, long timestamp, float value, boolean flag, long extra) {
      this.key = key;
      this.timestamp = timestamp;
      this.value = value;
   }
}
