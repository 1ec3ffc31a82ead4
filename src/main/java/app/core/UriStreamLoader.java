/*
 * Loads what a content URI names as a stream, through the application context it keeps: the
 * image loader's factory for content URIs and the source of the emoji font request.
 */
package app.core;

import android.content.Context;

public final class UriStreamLoader {
    public final Context context;

    public UriStreamLoader(Context context, byte kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
