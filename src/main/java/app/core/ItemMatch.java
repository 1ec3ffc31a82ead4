/*
 * A preference for a track, as a track selector scores it: the key it is kept under, whether it
 * matches a format, and whether the format is fit to play.
 */
package app.core;

public abstract class ItemMatch {
    public final String key;

    protected ItemMatch(String key) {
        this.key = key;
    }

    public abstract boolean matches(TrackFormat format, boolean exact);

    public abstract boolean isValid(TrackFormat format);
}
