/*
 * Parses a loaded HLS playlist, read from input, into a Playlist; uri is where it was loaded from.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface PlaylistParser {
    Playlist parse(Uri uri, InputStream input) throws IOException;
}
