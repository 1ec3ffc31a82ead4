/*
 * The content URI that the measurement flag stores (FeatureFlags, MeasurementFlags and the like)
 * are bound to. Each ResultHolder keeps it only as its payload and answers every flag with its
 * default, so the URI names the store and is never queried. The three names are one value.
 */
package app.core;

import android.net.Uri;

public final class ContentUriProvider {
    private static final Uri URI = Uri.parse("content://tss.t.tslauncher.tv.flags/measurement");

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
