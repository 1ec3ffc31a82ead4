/*
 * The kinds of background: the galaxy, the theme's own background and Bing's photo of the day.
 */
package app.core;

public enum BackgroundKind {
    GALAXY, THEME, BING
}
