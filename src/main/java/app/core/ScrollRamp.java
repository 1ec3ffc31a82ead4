/*
 * The speed ramp of an edge auto-scroll: it ramps up over rampUpDuration from startTime to half
 * speed, and after a stop at stopTime ramps from stopValue to full over rampDownDuration.
 * rampValueAt gives the ramp's value at a time; velocity scales the scroll it drives.
 */
package app.core;

public final class ScrollRamp {
    public int rampUpDuration;
    public int rampDownDuration;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastDeltaTime;
    public float stopValue;
    public float velocity;

    public float rampValueAt(long time) {
        if (time < startTime) {
            return 0.0F;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5F * clamp((time - startTime) / (float) Math.max(1, rampUpDuration));
        }
        return (1.0F - stopValue) + stopValue * clamp((time - stopTime) / (float) Math.max(1, rampDownDuration));
    }

    private static float clamp(float value) {
        return value < 0.0F ? 0.0F : Math.min(value, 1.0F);
    }
}
