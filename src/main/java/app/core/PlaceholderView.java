/*
 * A ViewTracker subclass that adds no members of its own.
 */
package app.core;

public final class PlaceholderView extends ViewTracker {
}
