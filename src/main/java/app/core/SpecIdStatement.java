/*
 * The shared statement that deletes every tag of one work spec; its one parameter is the spec id.
 */
package app.core;

public final class SpecIdStatement extends SharedStatement {
    public SpecIdStatement(DatabaseAccess database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }
}
