/*
 * The view holder of a row's header: the view that shows the row's title.
 */
package app.core;

import android.view.View;

public final class HeaderViewHolder extends ViewHolder2 {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
