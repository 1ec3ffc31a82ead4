/*
 * Two-value enum, DAY or MONTH, that keeps its values in a private ENTRIES holder of type OB.
 */
package app.core;

import app.core.OB;
import app.core.PB;

public enum Granularity {
    DAY,
    MONTH;

    private static final OB ENTRIES = new PB(values());
}
