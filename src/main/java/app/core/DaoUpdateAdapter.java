/*
 * Deletes (kind 3) or updates (kind 4) one favourite, a DefaultAppRow in FavAppInfo, found by its
 * package name.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one favourite row of FavAppInfo through Room: createQuery gives the statement and bind
 * fills it from a DefaultAppRow, with kind 3 meaning delete and any other kind update.
 */
public final class DaoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public DaoUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 3) {
            return "DELETE FROM `FavAppInfo` WHERE `packageName` = ?";
        }
        return "UPDATE OR ABORT `FavAppInfo` SET `packageName` = ?,`order` = ? WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DefaultAppRow row = (DefaultAppRow) entity;
        statement.bindString(1, row.getPackageName());
        // Slot 1 holds the package name either way; an update also binds it to slot 3, the WHERE
        // key, so it matches the row by that same name and changes only its order.
        if (this.kind != 3) {
            statement.bindLong(2, row.getOrder());
            statement.bindString(3, row.getPackageName());
        }
    }
}
