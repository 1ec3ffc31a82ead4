/*
 * The shared statement that writes one entity over its stored row: bind fills the statement's
 * parameters from the entity before it runs.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SpecUpdateAdapter extends SharedStatement {
    public SpecUpdateAdapter(DatabaseAccess database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, Object entity);
}
