/*
 * A preview program row of the TV provider, kept as the column values that were read. PROJECTION
 * names the columns the launcher reads, and fromCursor copies the cursor's current row.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

public final class PreviewProgramItem {
    public static final String[] PROJECTION = {
            TvContract.PreviewPrograms._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_PACKAGE_NAME,
            TvContract.PreviewPrograms.COLUMN_TYPE,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
            TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI,
            TvContract.PreviewPrograms.COLUMN_LOGO_URI,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
            TvContract.PreviewPrograms.COLUMN_BROWSABLE,
            TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,
    };

    public final ContentValues values;

    public PreviewProgramItem(ContentValues values) {
        this.values = values;
    }

    public static PreviewProgramItem fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new PreviewProgramItem(values);
    }

    /** The row id, or -1 when the row had none. */
    public final long getId() {
        Long id = values.getAsLong(TvContract.PreviewPrograms._ID);
        return id == null ? -1L : id;
    }
}
