/*
 * Fetcher of a content URI's bytes: opens the URI as an InputStream through the resolver and
 * closes the stream when the load is cleaned up.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ContentUriFetcher extends ContentFetcher {
    public ContentUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        super(kind, uri, resolver);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object openFile(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        InputStream stream = resolver.openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("InputStream is null for: " + uri);
        }
        return stream;
    }

    @Override
    public void closeResource(Object data) throws IOException {
        ((InputStream) data).close();
    }
}
