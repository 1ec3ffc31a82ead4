/*
 * How a standby style lays out its time and date: the two text colours, the text sizes as parts
 * of the screen scale, the panel's left margin, and its top or else bottom margin as parts of the
 * screen height (a null bottom ratio means 10%).
 */
package app.core;

public final class StylePalette {
    public final int primaryColor;
    public final int secondaryColor;
    public final float titleScale;
    public final float dateScale;
    public final float leftRatio;
    public final Float topRatio;
    public final Float bottomRatio;

    public StylePalette(int primaryColor, int secondaryColor, float titleScale, float dateScale, float leftRatio, Float topRatio, Float bottomRatio) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.titleScale = titleScale;
        this.dateScale = dateScale;
        this.leftRatio = leftRatio;
        this.topRatio = topRatio;
        this.bottomRatio = bottomRatio;
    }
}
