/*
 * Inserts rows of the favourites DAO (kind 3, a DefaultAppRow into FavAppInfo) or of the
 * work-progress DAO (kind 7, a WorkProgress with its data serialized), replacing a row with the
 * same key.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

public final class DaoInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public DaoInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 3) {
            return "INSERT OR REPLACE INTO `FavAppInfo` (`packageName`,`order`) VALUES (?,?)";
        }
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (this.kind == 3) {
            DefaultAppRow row = (DefaultAppRow) entity;
            statement.bindString(1, row.getPackageName());
            statement.bindLong(2, row.getOrder());
            return;
        }
        WorkProgress progress = (WorkProgress) entity;
        statement.bindString(1, progress.getWorkSpecId());
        statement.bindBlob(2, Data.toByteArrayInternal(progress.getProgress()));
    }
}
