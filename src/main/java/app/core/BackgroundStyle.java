/*
 * The home background and standby scenes. Each has its name, a tint for its preview card, an accent
 * colour for the line above the time, the colours of the time and date (null where the scene draws
 * its own clock), the preview image in the app's assets and the cached background images its
 * renderer draws (bitmapKeys; the first is the glow of a BackgroundEffect scene).
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tss.t.tslauncher.tv.R;

public enum BackgroundStyle {
    MIST(R.string.background_style_mist, 0xFF8FA3B8, 0xFFB8C7D6, true),
    AURORA(R.string.background_style_aurora, 0xFF2FBF8F, 0xFF5CE0B0, true),
    FLIP(R.string.background_style_flip, 0xFF3A3F4A, 0xFFE0E0E0, false),
    GALLERY(R.string.background_style_gallery, 0xFF7A6A55, 0xFFE8D5B5, false),
    RAIN(R.string.background_style_rain, 0xFF2E5A46, 0xFF7FB89A, true, CacheKey2.RAINFOREST),
    ORBIT(R.string.background_style_orbit, 0xFF1A2340, 0xFFAEBAC8, true, CacheKey2.GALACTIC_BACKGROUND, CacheKey2.GALAXY,
            CacheKey2.SUN, CacheKey2.MERCURY, CacheKey2.VENUS, CacheKey2.EARTH, CacheKey2.MARS, CacheKey2.JUPITER,
            CacheKey2.SATURN, CacheKey2.URANUS, CacheKey2.NEPTUNE),
    AURORA_VEIL(R.string.background_style_aurora_veil, 0xFF3B2F7A, 0xFF9C8CFF, true, CacheKey2.OPTICAL_BOKEH),
    WATER_RIPPLES(R.string.background_style_water_ripples, 0xFF1F5F7A, 0xFF6CC6E8, true, CacheKey2.OPTICAL_BOKEH, CacheKey2.OPTICAL_DROP),
    COLOR_BOKEH(R.string.background_style_color_bokeh, 0xFF7A2F5F, 0xFFFF8CC6, true, CacheKey2.OPTICAL_BOKEH),
    INK_LAGOON(R.string.background_style_ink_lagoon, 0xFF10304A, 0xFF4FA3D9, true, CacheKey2.OPTICAL_BOKEH),
    PRISM(R.string.background_style_prism, 0xFF5A4A1F, 0xFFFFD36C, true, CacheKey2.OPTICAL_BOKEH);

    private final int labelRes;
    private final int color;
    private final int accentColor;
    private final boolean showsClock;
    private final List<CacheKey2> keys;

    BackgroundStyle(int labelRes, int color, int accentColor, boolean showsClock, CacheKey2... keys) {
        this.labelRes = labelRes;
        this.color = color;
        this.accentColor = accentColor;
        this.showsClock = showsClock;
        this.keys = Collections.unmodifiableList(Arrays.asList(keys));
    }

    public final int getLabelRes() {
        return labelRes;
    }

    /** The preview card's tint. */
    public final int getColor() {
        return color;
    }

    public final int getAccentColor() {
        return accentColor;
    }

    /** The time and date colours and placement, or null where the scene shows its own clock. */
    public final StylePalette getPalette() {
        if (!showsClock) {
            return null;
        }
        return new StylePalette(0xFFFFFFFF, 0xB3FFFFFF, 0.12f, 0.035f, 0.06f, null, null);
    }

    /** The preview image's path in the app's assets. */
    public final String getAssetPath() {
        return "standby/" + name().toLowerCase(java.util.Locale.ROOT) + ".webp";
    }

    /** The cached background images the scene draws, downloaded before it plays; may be empty. */
    public final List<CacheKey2> bitmapKeys() {
        return keys;
    }

    /** The scene clock's start: its motion is at phase 0 at time 0. */
    public final float timeOffset() {
        return 0f;
    }

    /**
     * The photo-effect shader's mode (PhotoEffectRenderer's uMode): 0 the aurora curtain, 1 the
     * ripple rings, 2 the ink swirl, 3 the light streak of every other scene.
     */
    public final int index() {
        switch (this) {
            case AURORA_VEIL: return 0;
            case WATER_RIPPLES: return 1;
            case INK_LAGOON: return 2;
            default: return 3;
        }
    }
}
