/*
 * A player as its media period queue sees it: oil gives the timeline it is playing now and
 * playbackState what it plays in it (the timeline the state was made for and the current period);
 * the rest tell whether an ad plays, which one, and the position. checkThread fails when called
 * off the player's thread.
 */
package app.core;

public interface iD {
    Clock3 oil();

    void checkThread();

    PlaybackState playbackState();

    boolean isPlayingAd();

    long getCurrentPosition();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();
}
