/*
 * nextFailure takes the next queued operation record and gives the failure to throw for it: a
 * record still queued once every transition has ended is one that nothing ran.
 */
package app.core;

import java.util.Iterator;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static IllegalStateException nextFailure(Iterator iterator) {
        OperationRecord record = (OperationRecord) iterator.next();
        return new IllegalStateException("Operation still queued after the transitions ended: " + record.operation);
    }
}
