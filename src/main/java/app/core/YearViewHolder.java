/*
 * A row of the date picker's year list: one year label.
 */
package app.core;

import android.widget.TextView;

public final class YearViewHolder extends ViewHolder {
    public final TextView label;

    public YearViewHolder(TextView label) {
        super(label);
        this.label = label;
    }
}
