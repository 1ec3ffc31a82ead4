/*
 * Deferred factory whose invoke() builds one value from a payload, with the payload's type chosen
 * by kind. The results are a compiled SQL statement, a cache holder, preferences read from a file,
 * a configured database helper, the unit value after running work in a transaction, or an empty
 * slot array. Each kind must be paired with its matching payload type, or the cast throws
 * ClassCastException.
 */
package app.core;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public final class LazyFactory extends AbstractLambda implements Task3 {
    public final int kind;

    public final Object payload;

    public LazyFactory(int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.payload = payload;
    }

    // The kind selects which value is built from the payload.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                SharedStatement statement = (SharedStatement) this.payload;
                String sql = statement.createQuery();
                DatabaseAccess database = statement.database;
                // Both guards run before the writable database is opened to compile the statement.
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
            case 3:
                Schema2 schema = (Schema2) this.payload;
                return new CacheHolder2(schema);
            case 2:
                WorkTask task = (WorkTask) this.payload;
                File file = (File) task.invoke();
                String extension = "preferences_pb";
                // Only names ending in .preferences_pb pass. For example, settings.json yields
                // json and throws, and a name with no dot yields an empty extension, which also
                // throws.
                String fileExtension = StringUtils.substringAfterLast(file.getName(), '.', "");
                if (!fileExtension.equals(extension)) {
                    throw new IllegalStateException(("File extension for file: " + file +
                            " does not match required extension for Preferences file: " + extension).toString());
                }
                String preferencesName = Constants.preferencesName;
                return LockObject.fromFile(file.getAbsoluteFile());
            case 1:
                AsyncInitFactory asyncInitFactory = (AsyncInitFactory) this.payload;
                MigrationList migrations = asyncInitFactory.migrations;
                SQLiteOpenHelper dbHelper;
                String name = asyncInitFactory.name;
                String path;
                // With a name and baseDir set, the database path is built under the no-backup
                // files directory; otherwise the name, possibly null, is passed unchanged.
                if (name != null && asyncInitFactory.baseDir) {
                    path = new File(asyncInitFactory.context.getNoBackupFilesDir(), name).getAbsolutePath();
                    dbHelper = new DbHelper(asyncInitFactory.context, path, new Callback3(3), migrations, asyncInitFactory.configFile);
                } else {
                    dbHelper = new DbHelper(asyncInitFactory.context, asyncInitFactory.name, new Callback3(3), migrations, asyncInitFactory.configFile);
                }
                dbHelper.setWriteAheadLoggingEnabled(asyncInitFactory.forceQuery);
                return dbHelper;
            case 0:
                DatabaseWork work = (DatabaseWork) this.payload;
                DatabaseAccess db = work.database;
                // The work runs inside a transaction, and only its side effect matters; the
                // returned value is always the unit instance.
                db.runInTransaction(work);
                return Unit.instance;
            default:
                SlotSpec[] specs = (SlotSpec[]) this.payload;
                // One null entry per spec; no slots are created here.
                return new Slot[specs.length];
        }
    }
}
