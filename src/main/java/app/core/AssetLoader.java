/*
 * Loads the asset named by assetName through an AssetManager.
 */
package app.core;

import android.content.res.AssetManager;

public interface AssetLoader {
    public abstract LoadedAsset load(AssetManager assetManager, String assetName);
}
