/*
 * The content URI under which the measurement flags are read from the phenotype provider: the
 * provider's authority with the measurement package as its path. One Uri, built once.
 */
package app.core;

import android.net.Uri;

public final class ContentUriProvider {
    private static final Uri URI = Uri.parse("content://com.google.android.gms.phenotype/"
            + Uri.encode("com.google.android.gms.measurement"));

    private ContentUriProvider() {
    }

    public static Uri getUri() {
        return URI;
    }

    public static Uri contentUri() {
        return URI;
    }

    public static Uri getContentUri() {
        return URI;
    }
}
