/*
 * Marks the measurement flag sets that the default provider hands out.
 */
package app.core;

public interface Theme {
}
