/*
 * A service that hands out a fresh, empty list for its results.
 */
package app.core;

public interface ServiceMarker {
    Object newArrayList();
}
