/*
 * The grid a fragment's view config created: the view added to the dock and the grid in it.
 */
package app.core;

import android.view.View;

public final class ListHolder {
    public final View view;
    public final GridRowView rowHolder;

    public ListHolder(View view, GridRowView rowHolder) {
        this.view = view;
        this.rowHolder = rowHolder;
    }
}
