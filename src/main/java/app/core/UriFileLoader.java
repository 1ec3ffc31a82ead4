/*
 * Works from the app's context: kind 2 finds the file behind a media store Uri, kind 3 opens a
 * content Uri as a stream, and kind 6 provides the context itself to the parts built on it.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class UriFileLoader implements Provider {
    public final Context context;
    public final int kind;

    public UriFileLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this.context;
    }

    /** The file a media store Uri stands for, or null when the store names none. */
    public File toFile(Uri uri) {
        try (Cursor cursor = this.context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            return path == null || path.isEmpty() ? null : new File(path);
        }
    }

    public InputStream open(Uri uri) throws FileNotFoundException {
        return this.context.getContentResolver().openInputStream(uri);
    }
}
