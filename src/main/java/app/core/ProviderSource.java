/*
 * Where a key/value configuration is read from: a content provider's uri, queried through
 * contentResolver for the two columns of PROJECTION, key first.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

public final class ProviderSource {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri uri;

    public ProviderSource(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
