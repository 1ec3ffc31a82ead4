/*
 * Where a key/value configuration is read from: a content provider's uri, queried through
 * contentResolver for the two columns of PROJECTION, key first. When the provider's content
 * changes, the values read last (pending) are dropped and callback runs, both under lock.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProviderSource {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri uri;
    public final Object lock = new Object();
    /** The values read last, or null once a change has dropped them. */
    public volatile Map pending;
    /** Runs under lock after each change of the provider's content. */
    public final Runnable callback;
    public final List listeners = new ArrayList();

    public ProviderSource(ContentResolver contentResolver, Uri uri, Runnable callback) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.callback = callback;
    }
}
