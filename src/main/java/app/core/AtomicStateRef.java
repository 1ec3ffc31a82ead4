/*
 * The current state that MultiRoleHolder swaps by compare-and-set: an AtomicReference.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateRef extends AtomicReference {
    public AtomicStateRef(Object initialValue) {
        super(initialValue);
    }
}
