/*
 * One coloured wave layer of WaveView: its gain on the wave height, its particles, and a vertical
 * gradient over y from -1 to 1, solid on the baseline and clear at both ends, that WaveView scales
 * to each blob's height.
 */
package app.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.List;

public final class WaveLayer {
    public final int color;
    public final float gain;
    public final List particles;
    public final Shader shader;

    public WaveLayer(int color, float gain, List particles) {
        this.color = color;
        this.gain = gain;
        this.particles = particles;
        int clear = color & 0xffffff;
        this.shader = new LinearGradient(0.0f, -1.0f, 0.0f, 1.0f, new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP);
    }
}
