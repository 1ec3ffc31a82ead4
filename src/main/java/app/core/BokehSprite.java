/*
 * One soft light of ScenePainter's bokeh scene: its base angle and radius around the centre, its
 * kind (0 small, 1 medium, 2 large), half-extent, opacity, sway offset, pulse phase and the row of
 * the palette it is coloured from. ComparatorFactory sorts them by size.
 */
package app.core;

public final class BokehSprite {
    public final float angle;
    public final float radius;
    public final int kind;
    public final float size;
    public final float alpha;
    public final float wobble;
    public final float phase;
    public final int paletteIndex;

    public BokehSprite(float angle, float radius, int kind, float size, float alpha, float wobble, float phase, int paletteIndex) {
        this.angle = angle;
        this.radius = radius;
        this.kind = kind;
        this.size = size;
        this.alpha = alpha;
        this.wobble = wobble;
        this.phase = phase;
        this.paletteIndex = paletteIndex;
    }
}
