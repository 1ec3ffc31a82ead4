/*
 * The shared delete statements of the favourites DAO and the work-progress DAO, picked by kind: 4
 * clears the favourites, 5 drops one favourite by package name, 8 drops one work's progress by id
 * and 9 clears all progress. Callers bind the arguments after acquire.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DaoStatement extends SharedSQLiteStatement {
    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 4:
                return "DELETE FROM FavAppInfo";
            case 5:
                return "DELETE FROM FavAppInfo WHERE packageName = ?";
            case 8:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
