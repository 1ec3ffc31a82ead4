/*
 * Loads a model of another form through the delegate: kind 0 takes a path or uri string and
 * hands the delegate a Uri (a plain path becomes a file uri), kind 1 takes a java.net.URL and
 * hands the delegate a ModelData.
 */
package app.core;

import android.net.Uri;

import java.io.File;
import java.net.URL;

public final class StreamDataFetcher implements DataSource {
    public final DataSource delegate;
    public final int kind;

    public StreamDataFetcher(DataSource delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        Object converted;
        if (this.kind == 0) {
            String text = (String) model;
            if (text.trim().isEmpty()) {
                return null;
            }
            Uri uri = text.charAt(0) == '/' ? null : Uri.parse(text);
            if (uri == null || uri.getScheme() == null) {
                uri = Uri.fromFile(new File(text));
            }
            if (!this.delegate.handles(uri)) {
                return null;
            }
            converted = uri;
        } else {
            converted = new ModelData(((URL) model).toString());
        }
        return this.delegate.buildLoadData(converted, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
