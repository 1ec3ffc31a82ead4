/*
 * What a decode job decodes: the model and its signature, the size, the resource and transcode
 * classes, the disk cache strategy and provider, priority, options and transformations.
 */
package app.core;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Map;

public final class DecodeParams {
    public GlideContext context;
    public Object model;
    public Digestible2 signature;
    public int width;
    public int height;
    public DiskCacheStrategy diskCacheStrategy;
    public Class resourceClass;
    public Class transcodeClass;
    public DiskCacheProvider diskCacheProvider;
    public Priority priority;
    public DecodeOptions options;
    public Map transformations;
    public boolean transformationRequired;
    public boolean isTransformationRequired;
}
