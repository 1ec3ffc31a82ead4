/*
 * A final BaseExtractor subclass that only forwards its three constructor arguments.
 */
package app.core;

public final class ExtractorAdapter extends BaseExtractor {

    public ExtractorAdapter(BackingStore uri, int dataSpec, int stream) {
        super(uri, dataSpec, stream);
    }
}
