/*
 * Posted by a layout listener after a channels layout changed: kind 1 after it switched between
 * collapsed and expanded, kind 2 after its width changed while expanded. Both lay the container
 * out again, so it takes the new state into account.
 */
package app.core;

public final class PlaceholderUpdate implements Runnable {
    public final ChannelsLayoutState state;
    public final int kind;

    public PlaceholderUpdate(ChannelsLayoutState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.container.requestLayout();
    }
}
