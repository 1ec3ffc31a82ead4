/*
 * A channel resolved to a live TV channel row, opened through the TV input by its channel id.
 */
package app.core;

public final class LiveChannelTarget extends LauncherUtils2 {
    public final String name;
    public final long channelId;

    public LiveChannelTarget(String name, long channelId) {
        this.name = name;
        this.channelId = channelId;
    }
}
