/*
 * The display scale chosen for home tiles: icon and card sizes are multiplied by it (1 is the
 * normal size).
 */
package app.core;

public final class ScaleConfig {
    public final float scale;

    public ScaleConfig(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }
}
