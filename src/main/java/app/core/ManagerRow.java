/*
 * One row of the channels manager list: its kind and its id.
 */
package app.core;

public abstract class ManagerRow {
    public final int type;
    public final long id;

    public ManagerRow(int type, long id) {
        this.type = type;
        this.id = id;
    }
}
