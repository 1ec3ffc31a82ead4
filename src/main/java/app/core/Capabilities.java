/*
 * The request details that a TimelineSpec carries beside its window and tracks; DEFAULT is the
 * empty one that a spec gets when none is given.
 */
package app.core;

public final class Capabilities {
    public static final Capabilities DEFAULT = new Capabilities();
}
