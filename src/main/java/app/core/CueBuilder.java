/*
 * Collects a text cue while the subtitle's spans are read: its text, and the layout values that a
 * region's style gives it (line and its type and anchor, position, size, text size and its type,
 * vertical type). Unset values keep the unset markers (Integer.MIN_VALUE, -Float.MAX_VALUE).
 */
package app.core;

public final class CueBuilder {
    public CharSequence text;
    public float distance = -3.4028235E38F;
    public int period = Integer.MIN_VALUE;
    public int phase = Integer.MIN_VALUE;
    public float radius = -3.4028235E38F;
    public float speed = -3.4028235E38F;
    public float scale = -3.4028235E38F;
    public int order = Integer.MIN_VALUE;
    public int tint = Integer.MIN_VALUE;

    public Cue build() {
        return new Cue(text, null, null, null, distance, period, phase, radius, Integer.MIN_VALUE, order, scale, speed,
                -3.4028235E38F, false, -16777216, tint, 0.0F);
    }
}
