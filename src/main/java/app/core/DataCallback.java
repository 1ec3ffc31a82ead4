/*
 * Receives what a data fetcher loaded, or why it failed: Glide's DataFetcher.DataCallback.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;

public interface DataCallback extends DataFetcher.DataCallback<Object> {
}
