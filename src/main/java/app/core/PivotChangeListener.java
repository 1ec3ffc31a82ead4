/*
 * Told when the D-pad list's pivot, its selected and focused item, changes.
 */
package app.core;

public interface PivotChangeListener {
}
