/*
 * Parses a loaded manifest or playlist from its stream.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface ManifestParser {
    Object parse(Uri uri, InputStream input) throws IOException;
}
