/*
 * Callback contract in which only createSession is required; the other three notifications default
 * to doing nothing.
 */
package app.core;

public interface ResultListener3 {
    Config createSession(TimelineSpec timelineSpec);

    default void onEnabledChanged(boolean z) {
    }

    default void onEvent(ChannelHelper channelHelper) {
    }

    default void onReset() {
    }
}
