/*
 * Places a swinging value on screen: (wave * amplitude + base) * extent. For example a sine wave
 * of amplitude 0.08 around 0.5 of the width keeps a point near the middle.
 */
package app.core;

public final class ScaleMath {
    private ScaleMath() {
    }

    public static float scaledOffset(float wave, float amplitude, float base, float extent) {
        return (wave * amplitude + base) * extent;
    }
}
