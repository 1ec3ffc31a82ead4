/*
 * Maps a time value onto another time base.
 */
package app.core;

public interface TimeScaler {
    long scaleTime(long time);
}
