/*
 * Finds the view holder of the row that shows a given row item, or null when that row has none.
 */
package app.core;

public interface RowBinder {
    ViewHolder2 findRowViewHolder(Object rowItem);
}
