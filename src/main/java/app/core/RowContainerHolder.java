/*
 * The view holder of a row wrapped with its header: the container view, and the row holder it
 * wraps.
 */
package app.core;

import android.view.View;

public final class RowContainerHolder extends ViewHolder2 {
    public final ActionContext rowViewHolder;

    public RowContainerHolder(View container, ActionContext rowViewHolder) {
        super(container);
        this.rowViewHolder = rowViewHolder;
        rowViewHolder.containerHolder = this;
    }
}
