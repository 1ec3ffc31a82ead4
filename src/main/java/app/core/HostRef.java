/*
 * The activity-level part of the dependency graph that a fragment's StateHolder2 is built from: it
 * hands the fragment the ChannelsState it is injected with.
 */
package app.core;

public final class HostRef {
    public final Provider channelsStateProvider;

    public HostRef(Provider channelsStateProvider) {
        this.channelsStateProvider = channelsStateProvider;
    }
}
