/*
 * What UrlUtils.classify finds in a custom intent's action: none, a web address, or an intent URI.
 */
package app.core;

public enum UrlKind {
    NONE,
    WEB,
    INTENT
}
