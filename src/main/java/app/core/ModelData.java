/*
 * A url that images are loaded from. Equal urls are one model, so the loaders' model cache and the
 * image caches treat them as one.
 */
package app.core;

public final class ModelData {
    public final String url;

    public ModelData(String url) {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelData && this.url.equals(((ModelData) other).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }
}
