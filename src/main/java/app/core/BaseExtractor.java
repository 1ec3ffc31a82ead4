/*
 * An extractor bound to the store it reads, the data spec it was opened with and the stream it
 * reads from that spec.
 */
package app.core;

public abstract class BaseExtractor {
    public final BackingStore store;
    public final int dataSpec;
    public final int stream;

    public BaseExtractor(BackingStore store, int dataSpec, int stream) {
        this.store = store;
        this.dataSpec = dataSpec;
        this.stream = stream;
    }
}
