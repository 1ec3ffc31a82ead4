/*
 * Told by a media period when it has prepared, and when it wants continueLoading called again.
 */
package app.core;

public interface MediaPeriodCallback {
    void onPrepared(MediaPeriod period);

    void onContinueLoadingRequested(LoadingSource source);
}
