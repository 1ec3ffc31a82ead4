/*
 * Callbacks for the lifecycle of a resource transfer (start, progress, finish and failure), each
 * given the handle plus elapsed-time and byte figures.
 */
package app.core;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface TransferListener extends Loader.Callback<ResourceHandle> {
    /**
     * Optional to implement; the default ignores progress.
     */
    default void onProgress(ResourceHandle resourceHandle, long elapsedRealtimeMs, long bytesLoaded, int bytesTransferred) {
    }

    void onStart(ResourceHandle resourceHandle, long elapsedRealtimeMs, long bytesLoaded);

    Loader.LoadErrorAction onFailure(ResourceHandle resourceHandle, long elapsedRealtimeMs, long loadDurationMs, IOException exception, int bytesTransferred);

    void onFinish(ResourceHandle resourceHandle, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    // media3's Loader reports through these: a completed load is onStart, a canceled one
    // onFinish and a failed one onFailure.
    @Override
    default void onLoadCompleted(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs) {
        onStart(loadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    default void onLoadCanceled(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        onFinish(loadable, elapsedRealtimeMs, loadDurationMs, released);
    }

    @Override
    default Loader.LoadErrorAction onLoadError(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return onFailure(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
