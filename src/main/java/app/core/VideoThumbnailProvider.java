/*
 * Reads video thumbnails through the platform media store. query finds thumbnail file paths for
 * one video, and createRequest returns a fetcher chosen by kind. createLoader returns the same
 * factory type for every kind.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.load.data.DataFetcher;

public final class VideoThumbnailProvider implements CursorProvider, DataLoader, CursorLoaderFactory {

	public static final String[] THUMBNAIL_PROJECTION;

	public final int kind;

	public final ContentResolver resolver;

	static {
		THUMBNAIL_PROJECTION = new String[] { "_data" };
	}


	public VideoThumbnailProvider(final ContentResolver resolver, final int kind) {
		this.kind = kind;
		this.resolver = resolver;
	}

	@Override
	public Cursor query(final Uri uri) {
		final String[] selectionArgs = { uri.getLastPathSegment() };
		return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				VideoThumbnailProvider.THUMBNAIL_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, (String) null);
	}

	@Override
	public DataSource createLoader(final ModelLoaderRegistry st) {
		switch (this.kind) {
		default:
			return new ThumbnailFetcherFactory(this);
		case 1:
			return new ThumbnailFetcherFactory(this);
		}
	}

	@Override
	public DataFetcher createRequest(final Uri uri) {
		// kind 1 uses a file descriptor fetcher, and every other kind uses a content URI fetcher.
		switch (this.kind) {
		default:
			return new ContentUriFetcher(1, uri, this.resolver);
		case 1:
			return new FileDescriptorFetcher(this.resolver, uri, 0);
		}
	}
}
