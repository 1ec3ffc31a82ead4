/*
 * The app-row behaviours that ThemePreviewView animates, each with its own loop length and
 * motion: FIXED, AUTO and DOWN_ALL_APPS.
 */
package app.core;

public enum PreviewStyle {
    FIXED,
    AUTO,
    DOWN_ALL_APPS
}
