/*
 * Lists the screensaver looks. Each one either points to a home background scene or carries its
 * own label resource. getLabel takes the label from the scene when there is one, so the int passed
 * alongside a scene is never read.
 */
package app.core;

import tss.t.tslauncher.tv.R;

/**
 * The styles the screensaver can play. Most reuse a home background scene; the rest carry
 * their own label.
 */
public enum ScreensaverStyle {
    MIST(BackgroundStyle.MIST, 0),
    AURORA(BackgroundStyle.AURORA, 0),
    FLIP(BackgroundStyle.FLIP, 0),
    GALLERY(BackgroundStyle.GALLERY, 0),
    RAIN(BackgroundStyle.RAIN, 0),
    ORBIT(BackgroundStyle.ORBIT, 0),
    AURORA_VEIL(BackgroundStyle.AURORA_VEIL, 0),
    WATER_RIPPLES(BackgroundStyle.WATER_RIPPLES, 0),
    COLOR_BOKEH(BackgroundStyle.COLOR_BOKEH, 0),
    INK_LAGOON(BackgroundStyle.INK_LAGOON, 0),
    PRISM(BackgroundStyle.PRISM, 0),
    /**
     * Scene-less styles must supply a real label, since getLabel returns this value directly.
     */
    GLOW(null, R.string.screensaver_style_glow),
    ORB(null, R.string.screensaver_style_orb);

    private final int ownLabel;
    /** The home background this style plays, or null for a screensaver-only style. */
    private final BackgroundStyle scene;

    ScreensaverStyle(BackgroundStyle scene, int ownLabel) {
        this.scene = scene;
        this.ownLabel = ownLabel;
    }

    /**
     * Example: AURORA returns the label of BackgroundStyle.AURORA, and ORB returns
     * R.string.screensaver_style_orb.
     */
    public final int getLabel() {
        if (scene != null) {
            return scene.getLabelRes();
        }
        return ownLabel;
    }

    public final BackgroundStyle getScene() {
        return scene;
    }

    /** The styles in declaration order, as a read-only list. */
    public static ConsentIterable entries() {
        final ScreensaverStyle[] all = values();
        return new ConsentIterable() {
            @Override
            public Object get(int index) {
                return all[index];
            }

            @Override
            public int size() {
                return all.length;
            }
        };
    }
}
