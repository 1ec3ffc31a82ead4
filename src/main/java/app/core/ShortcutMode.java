/*
 * How the shortcut screen is opened: EDIT to change the shortcuts there are, ADD to add one.
 */
package app.core;

public enum ShortcutMode {
    EDIT, ADD
}
