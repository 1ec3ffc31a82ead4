/*
 * Three binding states, with ENTRIES built once from values() in declaration order.
 */
package app.core;

import kotlin.enums.EnumEntries;
import app.core.EnumValueList;

public enum BindState {
    UNBOUND,
    READY,
    MISSING;
    private static final EnumEntries ENTRIES = new EnumValueList(values());
}
