/*
 * Loads the asset named by assetName through an AssetManager: Glide's asset fetcher factory.
 */
package app.core;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;

public interface AssetLoader extends AssetUriLoader.AssetFetcherFactory {
    public abstract DataFetcher buildFetcher(AssetManager assetManager, String assetName);
}
