/*
 * Glide's loader for file:///android_asset/ URIs, under the kind its factory was built with; the
 * fetcher factory opens each asset path.
 */
package app.core;

import android.content.res.AssetManager;

import com.bumptech.glide.load.model.AssetUriLoader;

public final class AssetModelLoader extends AssetUriLoader {
    public final int kind;

    public AssetModelLoader(int kind, AssetManager assetManager, AssetUriLoader.AssetFetcherFactory factory) {
        super(assetManager, factory);
        this.kind = kind;
    }
}
