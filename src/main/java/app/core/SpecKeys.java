/*
 * The key under which a work spec and its tracking job are kept: the work's id with its
 * generation, so an updated spec of the same work gets a key of its own.
 */
package app.core;

public final class SpecKeys {
    private SpecKeys() {
    }

    public static Pair2 keyOf(WorkSpec2 spec) {
        return new Pair2(spec.id, spec.generation);
    }
}
