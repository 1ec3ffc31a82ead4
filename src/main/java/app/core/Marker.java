/*
 * Two distinct instances, FIRST and SECOND, are created once and told apart only by identity.
 */
package app.core;

public final class Marker
implements MarkerType {
    public static final Marker FIRST;
    public static final Marker SECOND;

    static {
        Marker marker;
        FIRST = marker = new Marker();
        SECOND = marker = new Marker();
    }
}
