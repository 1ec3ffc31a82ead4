/*
 * Reads two measurement flag entries through a ResultHolder bound to a content URI, keeping only
 * the boolean entry, which defaults to false.
 */
package app.core;

import android.net.Uri;

public final class BackfillSessionFlags implements Tag {

    public static final Flag backfillSessionIds;

    static {
        Uri uri = ContentUriProvider.getUri();
        ResultHolder holder = new ResultHolder(uri, true, true);
        backfillSessionIds = holder.boolEntry("measurement.backfill_session_ids.service", false);
        holder.longEntry("measurement.id.backfill_session_ids.service", 0L);
    }
}
