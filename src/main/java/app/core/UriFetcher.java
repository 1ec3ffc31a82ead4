/*
 * Contract for fetching a Uri given a Continuation; may throw IOException.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface UriFetcher {
    Object fetch(Uri uri, Continuation continuation) throws IOException;
}
