/*
 * A round status button's style: its size and its background and icon colours. The other style
 * is StatusBarStyle, the status bar's fixed button.
 */
package app.core;

public final class ColorArg {
    public final int sizeDp;
    public final int backgroundColor;
    public final int iconColor;

    /** A 48dp button with a white icon over the given background. */
    public ColorArg(int backgroundColor) {
        this(48, backgroundColor, -1);
    }

    public ColorArg(int sizeDp, int backgroundColor, int iconColor) {
        this.sizeDp = sizeDp;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
    }
}
