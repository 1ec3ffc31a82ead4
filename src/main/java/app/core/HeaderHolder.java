/*
 * Holds a section header of the phone home list and the view that shows its count.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class HeaderHolder extends ViewHolder {
    public final TextView countView;

    public HeaderHolder(View view, TextView countView) {
        super(view);
        this.countView = countView;
    }
}
