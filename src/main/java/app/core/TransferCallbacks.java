/*
 * A source of bytes for media loading: open a DataSpec, read from it, tell the uri that was
 * opened, close it. Listeners added to it hear of each transfer's start, progress and end.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

public interface TransferCallbacks {
    void addListener(Listener5 listener);

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
