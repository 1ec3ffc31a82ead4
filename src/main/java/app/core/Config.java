/*
 * A source of media for the player: a session's listener creates one for a timeline item, a
 * playback queue holds it and a result callback receives it with its refreshed timeline.
 */
package app.core;

public interface Config {
    TimelineSpec getMediaItem();
}
