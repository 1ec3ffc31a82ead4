/*
 * The theme's dimension default, read once by the theme's static setup.
 */
package app.core;

public final class DimensionDefaults {
    public static final int DEFAULT = 0;

    private DimensionDefaults() {
    }
}
