/*
 * The lite home screen's listener of pivot changes in its app row. The row's focus helper only
 * keeps it in its list of pivot listeners; it has nothing to do when the pivot moves.
 */
package app.core;

public final class RecyclerLayoutListener implements PivotChangeListener {
}
