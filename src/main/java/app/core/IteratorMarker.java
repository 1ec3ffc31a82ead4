/*
 * Marks an iterator that Kotlin code sees as a read-only Iterator: Kotlin's mapped-type marker.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface IteratorMarker extends KMappedMarker {
}
