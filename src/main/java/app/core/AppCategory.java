/*
 * The kind of app a launcher entry is grouped under, from its manifest category, its package name
 * and keywords. GAME and OTHER come from the platform category; the others from the launcher's own
 * tagging.
 */
package app.core;

public enum AppCategory {
    GAME,
    GAMES,
    KIDS,
    MUSIC,
    SPORTS,
    TV,
    VIDEO,
    PHOTOS,
    FILES,
    UTILITIES,
    OTHER
}
