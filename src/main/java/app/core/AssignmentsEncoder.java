/*
 * Encodes a rollouts state by writing its rolloutAssignments value under the "assignments" field
 * of the given writer; the shared INSTANCE holds no state of its own.
 */
package app.core;

import java.io.IOException;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((FieldWriter) obj2).writeObject(ASSIGNMENTS_KEY, ((RolloutsState) ((RolloutsBase) obj)).rolloutAssignments);
    }
}
