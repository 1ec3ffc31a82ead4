/*
 * The platform open helper under a database: it opens the file at the callback's version and hands
 * each step (configure, create, upgrade, downgrade, open, corruption) to the callback with the
 * database wrapped as a SupportSQLiteDatabase.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Adapts the platform open helper to a Support open helper callback: each hook the platform calls
 * wraps the raw SQLiteDatabase in a new FrameworkSQLiteDatabase and passes it on, with the version
 * numbers where the hook has them. The hooks use only callback of the stored fields.
 */
public final class DbHelper extends SQLiteOpenHelper {
    public final Context context;
    public final Object dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DbHelper(Context context, String name, Object dbRef, SupportSQLiteOpenHelper.Callback callback,
            boolean allowDataLossOnRecovery) {
        // Passing callback.version makes the platform run onCreate for a new file and onUpgrade or
        // onDowngrade when the stored version differs, so stored 2 against 3 calls onUpgrade(db,
        // 2, 3); the error handler passes corruption on, wrapped the same way.
        super(context, name, null, callback.version,
                db -> callback.onCorruption(new FrameworkSQLiteDatabase(db)));
        this.context = context;
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    /**
     * The platform calls this before create, upgrade, downgrade or open, so whatever the callback
     * sets here is already in place for those steps.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new FrameworkSQLiteDatabase(db));
    }
}
