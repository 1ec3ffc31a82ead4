/*
 * The seek points that bracket a seek time: first at or before it, second after it, or the same
 * point twice when the time hits a point or no second one exists.
 */
package app.core;

public final class SeekPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
