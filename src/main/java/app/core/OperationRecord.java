/*
 * A record of one fragment operation that is still queued on its manager.
 */
package app.core;

public final class OperationRecord {
    public final Object operation;

    public OperationRecord(Object operation) {
        this.operation = operation;
    }
}
