/*
 * Gives a fresh iterator over what it tracks.
 */
package app.core;

public interface TrackingProvider {
    Object wrapIterator();
}
