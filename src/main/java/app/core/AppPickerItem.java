/*
 * The "add apps" entry at the end of a home app row; clicking it opens the app picker for that
 * row.
 */
package app.core;

public final class AppPickerItem {
}
