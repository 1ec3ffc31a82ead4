/*
 * Immutable holder of ten settings for one themed item. The constructor stores every argument as
 * given, in field order, without any checks, and the class has no behavior of its own.
 */
package app.core;

public final class ThemeSpec {
    public final String label;
    public final float radius;
    public final float distance;
    public final int period;
    public final int phase;
    public final float speed;
    public final float opacity;
    public final int order;
    public final float scale;
    public final int tint;

    public ThemeSpec(String label, float radius, float distance, int period, int phase, float speed, float opacity, int order, float scale, int tint) {
        this.label = label;
        this.radius = radius;
        this.distance = distance;
        this.period = period;
        this.phase = phase;
        this.speed = speed;
        this.opacity = opacity;
        this.order = order;
        this.scale = scale;
        this.tint = tint;
    }
}
