/*
 * The theme's shape default, read once by the theme's static setup.
 */
package app.core;

public final class ShapeDefaults {
    public static final int DEFAULT = 0;

    private ShapeDefaults() {
    }
}
