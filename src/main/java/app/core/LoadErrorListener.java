/*
 * Told of a media load that failed: the window, the media period, the load, the media it was
 * loading, the error and whether the load was canceled.
 */
package app.core;

import java.io.IOException;

public interface LoadErrorListener {
    void onLoadError(int windowIndex, PositionedValue mediaPeriodId, Request loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled);
}
