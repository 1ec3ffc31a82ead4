/*
 * Makes the fetcher that reads one media store item or its thumbnail file.
 */
package app.core;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface CursorLoaderFactory {
    DataFetcher createRequest(Uri uri);
}
