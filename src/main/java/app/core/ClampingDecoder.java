/*
 * A forwarding timeline that lets the wrapped clock fill each period and window, then always marks
 * the period as a placeholder and the window as dynamic. This overrides whatever values the
 * wrapped clock wrote into those two flags.
 */
package app.core;

public final class ClampingDecoder extends ForwardingTimeline {
    public ClampingDecoder(Clock3 clock3) {
        super(clock3);
    }

    @Override // app.core.ForwardingTimeline, app.core.Clock3
    public final PlaybackPosition getPeriod(int i, PlaybackPosition period, boolean z) {
        super.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }

    @Override // app.core.ForwardingTimeline, app.core.Clock3
    public final PlaybackState2 getWindow(int i, PlaybackState2 window, long j) {
        super.getWindow(i, window, j);
        window.isDynamic = true;
        return window;
    }
}
