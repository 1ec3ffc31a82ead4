/*
 * Runnable that forwards a stored Pair, load event info and load data to the media source event
 * listener reached through owner.ol.o_3, choosing the target method by index.
 */
package o;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class H10 implements Runnable {
    public final int lo;
    public final J10 ol;
    public final Pair lli;
    public final LoadEventInfo lll;
    public final MediaLoadData Ill;

    public H10(J10 owner, Pair args, LoadEventInfo callback, MediaLoadData listener, int index) {
        this.lo = index;
        this.ol = owner;
        this.lli = args;
        this.lll = callback;
        this.Ill = listener;
    }

    @Override
    public final void run() {
        // Index 0 calls onLoadStarted and every other index calls onLoadCompleted, both with the
        // same four arguments. The pair's parts are cast to Integer and MediaPeriodId, so any other
        // contents throw ClassCastException.
        switch (this.lo) {
            case 0:
                ((MediaSourceEventListener) this.ol.ol.o_3).onLoadStarted((Integer) this.lli.first, (MediaSource.MediaPeriodId) this.lli.second, this.lll, this.Ill);
                break;
            default:
                ((MediaSourceEventListener) this.ol.ol.o_3).onLoadCompleted((Integer) this.lli.first, (MediaSource.MediaPeriodId) this.lli.second, this.lll, this.Ill);
                break;
        }
    }
}
