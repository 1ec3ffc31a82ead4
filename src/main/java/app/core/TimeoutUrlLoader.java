/*
 * Builds load data for a model with a per-request timeout read from the decode options under
 * TIMEOUT_OPTION, an option registered with 2500. When a model cache is present, equal models are
 * deduplicated through it, so later requests reuse the first stored instance.
 */
package app.core;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayDeque;

public final class TimeoutUrlLoader implements DataSource {
    public static final Option TIMEOUT_OPTION = Option.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final Callback3 modelCache;

    public TimeoutUrlLoader(Callback3 modelCache) {
        this.modelCache = modelCache;
    }

    @Override // app.core.DataSource
    public final LoadData buildLoadData(Object model, int width, int height, DecodeOptions decodeOptions) {
        ModelData modelData = (ModelData) model;
        Callback3 modelCache = this.modelCache;
        if (modelCache != null) {
            android.util.LruCache cache = (android.util.LruCache) modelCache.loader;
            // The lookup key is pooled and goes back to PooledValue.POOL right after the get. A
            // separate key is obtained for the put, so the stored entry does not use the key just
            // returned to the pool.
            PooledValue key = PooledValue.obtain(modelData);
            Object cached = cache.get(key);
            ArrayDeque arrayDeque = PooledValue.POOL;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            ModelData cachedModel = (ModelData) cached;
            if (cachedModel == null) {
                cache.put(PooledValue.obtain(modelData), modelData);
            } else {
                modelData = cachedModel;
            }
        }
        int intValue = ((Integer) decodeOptions.get(TIMEOUT_OPTION)).intValue();
        return new LoadData(modelData, new HttpUrlFetcher(new GlideUrl(modelData.url), intValue));
    }

    @Override // app.core.DataSource
    public final boolean handles(Object model) {
        // Every model is accepted, but an argument that is not a ModelData still fails the cast.
        ModelData modelData = (ModelData) model;
        return true;
    }
}
