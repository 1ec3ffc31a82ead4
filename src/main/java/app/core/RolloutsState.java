/*
 * Value object wrapping a list of rollout assignments, with equality and hashing delegated to that
 * list.
 */
package app.core;

import java.util.List;

public final class RolloutsState extends RolloutsBase {

    private static final int LARGE_PRIME = 1000003;
    public final List rolloutAssignments;


    public RolloutsState(List assignments) {
        this.rolloutAssignments = assignments;
    }


    @Override
    public final boolean equals(Object something) {
        boolean result = false;

        if (something == this) {
            result = true;
        }
        else if (something instanceof RolloutsBase) {
            // Equality is decided entirely by List.equals, so element order matters.
            List assignments = ((RolloutsState) (RolloutsBase) something).rolloutAssignments;
            result = rolloutAssignments.equals(assignments);
        }

        return result;
    }


    @Override
    public final int hashCode() {
        // XOR with the constant keeps equal lists giving equal hashes, which matches equals.
        return rolloutAssignments.hashCode() ^ LARGE_PRIME;
    }


    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + rolloutAssignments + "}";
    }
}
