/*
 * What a DataSource hands back for one model: the key that names the source, and the fetcher
 * that loads its data.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;

public final class LoadData {
    public final Object sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Object sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
