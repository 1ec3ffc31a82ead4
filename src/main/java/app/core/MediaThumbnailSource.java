/*
 * Looks up an image's thumbnail in MediaStore, using the last path segment of a content Uri as the
 * image id, and creates the fetchers that read it.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.load.data.DataFetcher;

public final class MediaThumbnailSource implements CursorProvider, DataLoader, CursorLoaderFactory {
    /**
     * Only the file path column is requested.
     */
    public static final String[] PROJECTION = new String[]{"_data"};
    public final ContentResolver resolver;

    public MediaThumbnailSource(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
        // kind = 1 selects MediaStore's mini thumbnails. The Uri's last path segment is bound as
        // the image_id argument, so the Uri must end with the image's id.
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public DataSource createLoader(ModelLoaderRegistry builderHolder) {
        return new ThumbnailFetcherFactory(this);
    }

    @Override
    public DataFetcher createRequest(Uri uri) {
        // Each request opens the given Uri through the same resolver.
        return new FileDescriptorFetcher(this.resolver, uri, 1);
    }
}
