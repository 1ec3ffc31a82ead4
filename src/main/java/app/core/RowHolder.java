/*
 * A row of a launcher list, bound to its root view; position is where the adapter now shows it,
 * or -1 while it has none.
 */
package app.core;

import android.view.View;

public abstract class RowHolder extends ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }

    public final int position() {
        return getBindingAdapterPosition();
    }
}
