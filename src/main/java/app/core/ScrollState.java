/*
 * The ramp of an edge auto-scroll: the scroll speed factor rises from 0 over accelerationTime
 * after startTime and, once stopped at lastTime with the factor then reached kept in velocity,
 * runs out over delta (at most scrollDuration) milliseconds. x and y hold the latest per-axis
 * scroll direction.
 */
package app.core;

public final class ScrollState {
    public long startTime;
    public long lastTime;
    public long offset;
    public int accelerationTime;
    public int scrollDuration;
    public int delta;
    public float velocity;
    public float x;
    public float y;

    public final float computeVelocity(long now) {
        if (now < startTime) {
            return 0;
        }
        if (lastTime < 0 || now < lastTime) {
            return 0.5f * Math.max(0, Math.min(1, (now - startTime) / (float) accelerationTime));
        }
        return (1 - velocity) + velocity * Math.max(0, Math.min(1, (now - lastTime) / (float) delta));
    }
}
