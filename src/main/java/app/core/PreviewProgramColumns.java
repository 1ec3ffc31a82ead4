/*
 * Column holder exposing the content URI of the TV provider's preview program table.
 */
package app.core;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreviewProgramColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://android.media.tv/preview_program");
}
