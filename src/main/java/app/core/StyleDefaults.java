/*
 * The base text style that the type scale is copied onto: every value left unset, so a copy
 * holds only what the type scale gives it.
 */
package app.core;

public final class StyleDefaults {
    public static final StyleSpec BASE = new StyleSpec(null, null, null, null, null);

    private StyleDefaults() {
    }
}
