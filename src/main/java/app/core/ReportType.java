/*
 * Enumerates four report categories; ENTRIES wraps values() in declaration order.
 */
package app.core;

public enum ReportType {
    NETWORK,
    SOURCE,
    FORMAT,
    GENERIC;

    private static final ValueList ENTRIES = new ArrayValueList(values());
}
