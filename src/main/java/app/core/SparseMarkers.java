/*
 * The marker a sparse map puts in a removed slot until it compacts its arrays.
 */
package app.core;

public final class SparseMarkers {
    public static final Object DELETED = new Object();

    private SparseMarkers() {
    }
}
