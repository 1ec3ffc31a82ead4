/*
 * Holds the event store that a reset of the dropped-event counts works on.
 */
package app.core;

public final class StoreHolder {
    public final SQLiteEventStore store;

    public StoreHolder(SQLiteEventStore store) {
        this.store = store;
    }
}
