/*
 * Contract for fetching a Uri given a FetchContinuation; may throw IOException.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
    Object fetch(Uri uri, FetchContinuation continuation) throws IOException;
}
