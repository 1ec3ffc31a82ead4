/*
 * Three binding states, with ENTRIES built once from values() in declaration order.
 */
package app.core;

import app.core.OB;
import app.core.PB;

public enum BindState {
    UNBOUND,
    READY,
    MISSING;
    private static final OB ENTRIES = new PB(values());
}
