/*
 * One variant of a multivariant playlist: the URL of its media playlist.
 */
package app.core;

import android.net.Uri;

public final class Variant {
    public final Uri url;

    public Variant(Uri url) {
        this.url = url;
    }
}
