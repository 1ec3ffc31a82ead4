/*
 * LauncherDB's DAO for the saved apps: the favourites in FavAppInfo, in their saved order, and the
 * apps saved in AppInfoDTO for one default-app list type. Reads run on the calling thread.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import tss.t.tscore.db.LauncherDB_Impl;
import tss.t.tscore.dtos.AppInfoDTO;

public final class FavAppDao {
    public final LauncherDB_Impl database;

    public FavAppDao(LauncherDB_Impl database) {
        this.database = database;
    }

    public List<DefaultAppRow> loadFavorites() {
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM FavAppInfo ORDER BY `order`");
        // The read runs on the calling thread, so this check comes before the query is opened.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Column indexes are looked up once by name; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table has no such column, and the finally block
            // still closes the cursor.
            int packageColumn = cursor.getColumnIndexOrThrow("packageName");
            int orderColumn = cursor.getColumnIndexOrThrow("order");
            // The list is sized from the cursor's row count up front, so an empty table gives an
            // empty list, never null.
            ArrayList<DefaultAppRow> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new DefaultAppRow(cursor.getString(packageColumn), cursor.getInt(orderColumn)));
            }
            return rows;
        } finally {
            // The cursor is closed and then the query released on every path, including a thrown
            // column lookup.
            cursor.close();
            query.release();
        }
    }

    public List<AppInfoDTO> getAppsByDefaultType(int type) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM AppInfoDTO WHERE defaultAppType = ? ORDER BY `order`");
        // Binding indexes start at 1, so the type fills the single placeholder; for example, type
        // 2 returns only rows whose defaultAppType is 2, sorted by order.
        query.bindLong(1, type);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            int label = cursor.getColumnIndexOrThrow("label");
            int packageName = cursor.getColumnIndexOrThrow("packageName");
            int className = cursor.getColumnIndexOrThrow("className");
            int componentName = cursor.getColumnIndexOrThrow("componentName");
            int banner = cursor.getColumnIndexOrThrow("banner");
            int iconRes = cursor.getColumnIndexOrThrow("iconRes");
            int order = cursor.getColumnIndexOrThrow("order");
            int defaultAppType = cursor.getColumnIndexOrThrow("defaultAppType");
            ArrayList<AppInfoDTO> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Banner and icon columns come back as strings and are turned into Uri values
                // through uri, with NULL kept as null.
                rows.add(new AppInfoDTO(cursor.getString(label), cursor.getString(packageName), cursor.getString(className),
                        cursor.getString(componentName), uri(cursor.getString(banner)), uri(cursor.getString(iconRes)),
                        cursor.getInt(order), cursor.getInt(defaultAppType)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A NULL column gives a null Uri instead of being handed to Uri.parse.
     */
    private static Uri uri(String value) {
        return value == null ? null : Uri.parse(value);
    }
}
