/*
 * The key of one image load in memory: the model, signature, size, transformations, resource and
 * transcode classes and options. Two loads with equal parts share the cached and active
 * resources. It never goes to disk, so it has no digest.
 */
package app.core;

import java.security.MessageDigest;
import java.util.Map;

/**
 * Equal keys carry equal values in all eight parts, and hashCode mixes those same parts, so equal
 * keys hash alike and can share map slots. The hash is worked out on the first hashCode call and
 * kept in a field. Asking for a digest always throws.
 */
public final class CacheKey implements Digestible2 {
    public final Object model;
    public final Digestible2 signature;
    public final int width;
    public final int height;
    public final Map transformations;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final DecodeOptions options;
    /**
     * Cached hash, where 0 means not computed yet; a key whose real hash is 0 recomputes it on
     * every call.
     */
    private int hashCode;

    public CacheKey(Object model, Digestible2 signature, int width, int height, Map transformations,
            Class resourceClass, Class transcodeClass, DecodeOptions options) {
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformations = transformations;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object other) {
        // Null and other types fail this test, so they are never equal to a key.
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        // Each reference part must be non-null here, or equals throws a NullPointerException.
        return this.model.equals(key.model) && this.signature.equals(key.signature)
                && this.height == key.height && this.width == key.width
                && this.transformations.equals(key.transformations)
                && this.resourceClass.equals(key.resourceClass)
                && this.transcodeClass.equals(key.transcodeClass) && this.options.equals(key.options);
    }

    @Override
    public int hashCode() {
        // Every part is final, so computing the hash once stays correct for the key's whole life.
        if (this.hashCode == 0) {
            int hash = this.model.hashCode();
            // With model hash 1, signature hash 2 and width 10, this gives 31*1+2=33, and the next
            // line gives 31*33+10=1033.
            hash = 31 * hash + this.signature.hashCode();
            hash = 31 * hash + this.width;
            hash = 31 * hash + this.height;
            hash = 31 * hash + this.transformations.hashCode();
            hash = 31 * hash + this.resourceClass.hashCode();
            hash = 31 * hash + this.transcodeClass.hashCode();
            this.hashCode = 31 * hash + this.options.hashCode();
        }
        return this.hashCode;
    }

    @Override
    public String toString() {
        return "EngineKey{model=" + this.model + ", width=" + this.width + ", height=" + this.height
                + ", resourceClass=" + this.resourceClass + ", transcodeClass=" + this.transcodeClass
                + ", signature=" + this.signature + ", hashCode=" + hashCode()
                + ", transformations=" + this.transformations + ", options=" + this.options + '}';
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Any attempt to digest this key fails at once.
        throw new UnsupportedOperationException();
    }
}
