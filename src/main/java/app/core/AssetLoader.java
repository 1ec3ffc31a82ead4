/*
 * Loads the asset named by assetName through an AssetManager.
 */
package app.core;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

public interface AssetLoader {
    public abstract DataFetcher buildFetcher(AssetManager assetManager, String assetName);
}
