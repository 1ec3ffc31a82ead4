/*
 * The vertical grid a VerticalGridFragment shows its items in.
 */
package app.core;

import android.content.Context;

import androidx.leanback.widget.VerticalGridView;

public class GridRowView extends VerticalGridView {
    public GridRowView(Context context) {
        super(context);
    }
}
