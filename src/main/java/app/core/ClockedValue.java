/*
 * A value together with the playback timeline it was last seen in.
 */
package app.core;

public interface ClockedValue {
    Clock3 getOwner();

    Object getValue();
}
