/*
 * The standby scenes' background images, each cached as one WebP file under its own file name.
 */
package app.core;

import java.util.Locale;

public enum CacheKey2 {
    SUN,
    MERCURY,
    VENUS,
    EARTH,
    MARS,
    JUPITER,
    SATURN,
    URANUS,
    NEPTUNE,
    GALAXY,
    GALACTIC_BACKGROUND,
    OPTICAL_BOKEH,
    OPTICAL_DROP,
    RAINFOREST;

    public final String fileName() {
        return name().toLowerCase(Locale.ROOT) + ".webp";
    }
}
