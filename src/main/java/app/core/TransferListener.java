/*
 * Callbacks for the lifecycle of a resource transfer (start, progress, finish and failure), each
 * given the handle plus elapsed-time and byte figures.
 */
package app.core;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface TransferListener {
    /**
     * Optional to implement; the default ignores progress.
     */
    default void onProgress(ResourceHandle resourceHandle, long elapsedRealtimeMs, long bytesLoaded, int bytesTransferred) {
    }

    void onStart(ResourceHandle resourceHandle, long elapsedRealtimeMs, long bytesLoaded);

    Loader.LoadErrorAction onFailure(ResourceHandle resourceHandle, long elapsedRealtimeMs, long loadDurationMs, IOException exception, int bytesTransferred);

    void onFinish(ResourceHandle resourceHandle, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
