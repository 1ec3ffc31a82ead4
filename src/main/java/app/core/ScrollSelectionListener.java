/*
 * Reacts to the callback for a child holder at a position in one of two modes picked by kind. For
 * 0 it moves the selected holder of a FocusState. For any other value it turns the position chosen
 * in one date picker column into a shift of the matching field of lan.
 */
package app.core;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.DatePicker;
import androidx.leanback.widget.picker.Picker;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ScrollSelectionListener extends RecyclerCallback {
    public final int kind;
    public final Object target;

    public ScrollSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onHolderDraw(RecyclerView recyclerView, ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                FocusState focusState = (FocusState) this.target;
                // While updateLock is held, the event is ignored so the selection does not change
                // during an update.
                if (focusState.updateLock.locked) {
                    return;
                }
                focusState.selectedPosition = position;
                // The position is always stored, but highlights change only when the holder
                // differs: the previous holder is deselected and the new one, if not null, is
                // selected.
                if (focusState.selectedHolder != viewHolder) {
                    ItemViewHolder2 previousHolder = focusState.selectedHolder;
                    if (previousHolder != null) {
                        FocusState.setHolderSelected(previousHolder, false, false);
                    }
                    ItemViewHolder2 newHolder = (ItemViewHolder2) viewHolder;
                    focusState.selectedHolder = newHolder;
                    if (newHolder != null) {
                        FocusState.setHolderSelected(newHolder, true, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                VerticalGridView gridView = (VerticalGridView) recyclerView;
                Picker picker = (Picker) this.target;
                int indexOf = picker.columnViews.indexOf(gridView);
                picker.updateColumnState(indexOf);
                if (viewHolder != null) {
                    // The column's count is added to the position to get the new value, so
                    // position 3 with count 1 gives 4; the delta applied is that minus the
                    // column's start.
                    int newValue = position + ((LabelInfo) picker.columns.get(indexOf)).count;
                    DatePicker datePicker = (DatePicker) picker;
                    // lan is reset from lin first, so the delta applies to the current date rather
                    // than on top of earlier adjustments.
                    datePicker.lan.setTimeInMillis(datePicker.lin.getTimeInMillis());
                    ArrayList arrayList = datePicker.columns;
                    int oldValue = (arrayList == null ? null : (LabelInfo) arrayList.get(indexOf)).start;
                    // Which field of lan is shifted depends on whether the column is oil, ill or
                    // lid; any other column throws IllegalArgumentException.
                    if (indexOf == datePicker.oil) {
                        datePicker.lan.add(5, newValue - oldValue);
                    } else if (indexOf == datePicker.ill) {
                        datePicker.lan.add(2, newValue - oldValue);
                    } else {
                        if (indexOf != datePicker.lid) {
                            throw new IllegalArgumentException();
                        }
                        datePicker.lan.add(1, newValue - oldValue);
                    }
                    datePicker.O(datePicker.lan.get(1), datePicker.lan.get(2), datePicker.lan.get(5));
                }
                return;
        }
    }
}
