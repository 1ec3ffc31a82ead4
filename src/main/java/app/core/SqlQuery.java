/*
 * A read query with its SQL and the values bound to its ? placeholders (1-based), handed to the
 * database as a SupportSQLiteQuery. acquire makes one with room for the given number of values;
 * release is kept for the callers that return a query when done, and holds nothing back.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class SqlQuery implements SupportSQLiteQuery {
    public final String sql;
    public final Object[] args;

    public SqlQuery(int kind, String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(0, sql, new Object[argCount]);
    }

    public final void bindString(int index, String value) {
        this.args[index - 1] = value;
    }

    public final void bindLong(int index, long value) {
        this.args[index - 1] = value;
    }

    public final void bindNull(int index) {
        this.args[index - 1] = null;
    }

    public final void release() {
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    @Override
    public final int getArgCount() {
        return this.args == null ? 0 : this.args.length;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < getArgCount(); i++) {
            Object value = this.args[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
