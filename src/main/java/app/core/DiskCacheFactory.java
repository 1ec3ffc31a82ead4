/*
 * What builds the resource engine's disk cache: the image library's disk cache factory.
 */
package app.core;

import com.bumptech.glide.load.engine.cache.DiskCache;

public interface DiskCacheFactory extends DiskCache.Factory {
}
