/*
 * The theme's colour scheme default, read once by the theme's static setup.
 */
package app.core;

public final class ColorSchemeDefaults {
    public static final int DEFAULT = 0;

    private ColorSchemeDefaults() {
    }
}
