/*
 * A program row read from the TV provider: its column values, such as intent_uri and
 * package_name.
 */
package app.core;

import android.content.ContentValues;

public final class ProgramCursorReader {
    public final ContentValues values;

    public ProgramCursorReader(ContentValues values) {
        this.values = values;
    }
}
