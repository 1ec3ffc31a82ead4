/*
 * Glide fetcher of what a content URI opens to: loadData opens it through the resolver and hands
 * it on, cleanup closes it. Subclasses say which class they open, how, and how to close it; kind
 * tells the kinds of fetcher apart.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentFetcher implements DataFetcher {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;
    public Object data;

    public ContentFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    public abstract Object openFile(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    public abstract void closeResource(Object data) throws IOException;

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            this.data = openFile(this.uri, this.resolver);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(this.data);
    }

    @Override
    public void cleanup() {
        if (this.data != null) {
            try {
                closeResource(this.data);
            } catch (IOException ignored) {
                // Closing a read-only descriptor that fails leaves nothing to undo.
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
