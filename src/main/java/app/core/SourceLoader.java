/*
 * Loads a request's data from its source for a decode job. loadingData is the load under way,
 * dataToCache the data kept for the disk cache, and originalKey the key the data was asked for
 * under. The load callbacks (ConfigManager's onDataReady and onLoadFailed) report back to
 * callback, the decode job, whose settings helper holds.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public final class SourceLoader {
    /** What the decode job is told: run again (to write data to the cache), data fetched, or failed. */
    public interface Callback {
        void reschedule(int reason);

        void onDataFetched(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetchFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
    }

    public final DecodeParams helper;
    public final Callback callback;
    public ModelLoader.LoadData loadingData;
    public Object dataToCache;
    public Key originalKey;

    public SourceLoader(DecodeParams helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
