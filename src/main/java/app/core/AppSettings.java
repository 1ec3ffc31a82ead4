/*
 * The crash reporter's settings for this app, as loaded at start; null when none could be loaded.
 */
package app.core;

public final class AppSettings {
}
