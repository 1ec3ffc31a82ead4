/*
 * The kind of a wallpaper store level: the pack list, a pack's topics, or a grid of wallpapers.
 */
package app.core;

public enum NavType {
    ROOT,
    TOPICS,
    GRID
}
