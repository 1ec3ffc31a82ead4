/*
 * Plain mutable holder of a ratio, elapsed seconds, start time and finished flag.
 */
package app.core;

public final class MotionState {
   public float ratio;
   public float elapsedSeconds;
   public long startTime;
   public boolean finished;
}
