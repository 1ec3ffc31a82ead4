/*
 * Loads media store content URIs as their small thumbnails: for a request no larger than the
 * media store's mini thumbnails (512 x 384), the source looks the thumbnail file up and its
 * fetcher reads that file; a larger request, or an item without a thumbnail, is left to other
 * loaders.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public final class ThumbnailFetcherFactory implements DataSource {
    public final CursorLoaderFactory source;

    public ThumbnailFetcherFactory(CursorLoaderFactory source) {
        this.source = source;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        // Integer.MIN_VALUE asks for the original size.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        Uri uri = (Uri) model;
        String path = null;
        try (Cursor cursor = ((CursorProvider) source).query(uri)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new LoadData(uri, source.createRequest(Uri.fromFile(new File(path))));
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
