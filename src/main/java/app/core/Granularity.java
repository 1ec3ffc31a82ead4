/*
 * Two-value enum, DAY or MONTH, that keeps its values in a private ENTRIES holder of type EnumEntries.
 */
package app.core;

import kotlin.enums.EnumEntries;
import app.core.EnumValueList;

public enum Granularity {
    DAY,
    MONTH;

    private static final EnumEntries ENTRIES = new EnumValueList(values());
}
