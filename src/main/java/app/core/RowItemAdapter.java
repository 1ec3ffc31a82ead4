/*
 * The item adapter of one row of the main home screen: leanback's ArrayObjectAdapter over the
 * row's presenter or presenter selector.
 */
package app.core;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public class RowItemAdapter extends ArrayObjectAdapter {
    public RowItemAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public RowItemAdapter(Presenter presenter) {
        super(presenter);
    }

    /** Tells the row's views that the item at fromPosition is drawn at toPosition; the items stay. */
    public final void notifyMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }
}
