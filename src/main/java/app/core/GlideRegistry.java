/*
 * The image-loading registry that buildGlideRegistry fills: the header parsers in its
 * ResourceRegistry, then decoders by bucket, data encoders, resource encoders, model loader
 * factories and transcoders, each kept in the order it was added. Every entry is a row of its
 * classes and the component.
 */
package app.core;

import java.util.ArrayList;

public final class GlideRegistry {
    public final ResourceRegistry resourceRegistry = new ResourceRegistry();
    public final ArrayList<Object[]> decoders = new ArrayList<>();
    public final ArrayList<Object[]> encoders = new ArrayList<>();
    public final ArrayList<Object[]> resourceEncoders = new ArrayList<>();
    public final ArrayList<Object[]> modelLoaders = new ArrayList<>();
    public final ArrayList<Object[]> transcoders = new ArrayList<>();

    public final void appendDecoder(String bucket, Class dataClass, Class resourceClass, Object decoder) {
        this.decoders.add(new Object[]{bucket, dataClass, resourceClass, decoder});
    }

    public final void appendEncoder(Class dataClass, Object encoder) {
        this.encoders.add(new Object[]{dataClass, encoder});
    }

    public final void appendResourceEncoder(Class resourceClass, Object encoder) {
        this.resourceEncoders.add(new Object[]{resourceClass, encoder});
    }

    public final void appendModelLoader(Class modelClass, Class dataClass, Object factory) {
        this.modelLoaders.add(new Object[]{modelClass, dataClass, factory});
    }

    public final void registerTranscoder(Class resourceClass, Class transcodeClass, Object transcoder) {
        this.transcoders.add(new Object[]{resourceClass, transcodeClass, transcoder});
    }

    public final void addImageHeaderParser(Object parser) {
        ResourceRegistry parsers = this.resourceRegistry;
        synchronized (parsers) {
            parsers.entries.add(parser);
        }
    }

    /** A copy of the header parsers, taken under the parser list's lock. */
    public final ArrayList getImageHeaderParsers() {
        ResourceRegistry parsers = this.resourceRegistry;
        synchronized (parsers) {
            return new ArrayList(parsers.entries);
        }
    }
}
