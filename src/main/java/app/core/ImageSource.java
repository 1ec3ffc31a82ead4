/*
 * A generated wallpaper as the server describes it: the drawing style, the random seed, four
 * palette colours, the gradient angle in degrees and the opacity (intensity, 0.3 to 1).
 */
package app.core;

public final class ImageSource {
    public final String style;
    public final int seed;
    public final int[] colors;
    public final int angle;
    public final float opacity;

    public ImageSource(String style, int seed, int[] colors, int angle, float opacity) {
        this.style = style;
        this.seed = seed;
        this.colors = colors;
        this.angle = angle;
        this.opacity = opacity;
    }
}
