/*
 * How the favourites manager is opened: EDIT to arrange the favourites there are, ADD to add one.
 */
package app.core;

public enum ShortcutMode {
    EDIT, ADD
}
