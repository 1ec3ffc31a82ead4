/*
 * Accepts Uri models with an http or https scheme and loads them by passing the uri's string form,
 * wrapped in ModelData, to the delegate DataSource.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https {@link Uri} models by wrapping them as {@link ModelData}
 * and delegating to another loader.
 */
public final class UrlModelLoader implements DataSource {

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    public final DataSource delegate;

    public UrlModelLoader(DataSource delegate) {
        this.delegate = delegate;
    }

    /** Returns true for uris with an http or https scheme. */
    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        String scheme = uri.getScheme();
        // The check is case-sensitive, and a uri with no scheme gives null, which the set does not
        // contain.
        return SCHEMES.contains(scheme);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        // No scheme check is repeated here; this relies on handles having accepted the model.
        Uri uri = (Uri) model;
        ModelData modelData = new ModelData(uri.toString());
        return delegate.buildLoadData(modelData, width, height, options);
    }
}
