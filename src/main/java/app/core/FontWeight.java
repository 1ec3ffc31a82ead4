/*
 * Text weights that TileFactory's labels and clocks take. Any weight given there draws the
 * label in the bold default typeface; null keeps it regular.
 */
package app.core;

public enum FontWeight {
    MEDIUM,
    SEMIBOLD
}
