/*
 * A point of the CIE xy chromaticity diagram, such as a colour space's white point.
 */
package app.core;

public final class ChromaticityPoint {
    public final float x;
    public final float y;

    public ChromaticityPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
