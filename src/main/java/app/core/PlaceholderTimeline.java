/*
 * Forwards a timeline but hides two ids. A period uid equal to replacementId is shown as the
 * shared PLACEHOLDER object, and a window uid equal to originalId is shown as
 * PlaybackState2.UNSET.
 */
package app.core;

import java.util.Objects;

public final class PlaceholderTimeline extends ForwardingTimeline {

    public final static Object PLACEHOLDER = new Object();

    public final Object originalId;
    public final Object replacementId;

    public PlaceholderTimeline(Clock3 delegate, final Object originalId, final Object replacementId) {
        super(delegate);
        this.originalId = originalId;
        this.replacementId = replacementId;
    }

    @Override
    public int getIndexOfPeriod(final Object uid) {
        // Reverses the period mapping: a lookup by PLACEHOLDER searches for replacementId, unless
        // replacementId is null.
        return delegate.getIndexOfPeriod(PLACEHOLDER.equals(uid) && replacementId != null ? replacementId : uid);
    }

    @Override
    public PlaybackPosition getPeriod(final int periodIndex, final PlaybackPosition period, final boolean setIds) {
        delegate.getPeriod(periodIndex, period, setIds);

        // The swap only happens when setIds is true; calls without ids get the period exactly as
        // the wrapped timeline filled it.
        if (Objects.equals(period.periodUid, replacementId) && setIds) {
            period.periodUid = PLACEHOLDER;
        }

        return period;
    }

    @Override
    public PlaybackState2 getWindow(final int windowIndex, final PlaybackState2 window, final long defaultPositionProjectionUs) {
        delegate.getWindow(windowIndex, window, defaultPositionProjectionUs);

        if (Objects.equals(window.uid, originalId)) {
            window.uid = PlaybackState2.UNSET;
        }

        return window;
    }

    @Override
    public Object getUidOfPeriod(final int periodIndex) {
        final var v = delegate.getUidOfPeriod(periodIndex);

        return Objects.equals(v, replacementId) ? PLACEHOLDER : v;
    }

}
