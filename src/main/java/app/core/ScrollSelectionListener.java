/*
 * Reacts to the callback for a child holder at a position in one of two modes picked by kind. For
 * 0 it moves the selected holder of a FocusState. For any other value it turns the position chosen
 * in one date picker column into a shift of the matching field of the picker's scratch date.
 */
package app.core;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.DatePicker;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerInternals;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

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
                int indexOf = PickerInternals.columnViews(picker).indexOf(gridView);
                PickerInternals.updateColumnAlpha(picker, indexOf);
                if (viewHolder != null) {
                    // The column's minimum is added to the position to get the new value, so
                    // position 3 with minimum 1 gives 4; the delta applied is that minus the
                    // column's current value.
                    int newValue = position + picker.getColumnAt(indexOf).getMinValue();
                    DatePicker datePicker = (DatePicker) picker;
                    // The scratch date is reset from the current date first, so the delta
                    // applies to the current date rather than on top of earlier adjustments.
                    Calendar scratch = PickerInternals.tempDate(datePicker);
                    scratch.setTimeInMillis(PickerInternals.currentDate(datePicker).getTimeInMillis());
                    int oldValue = datePicker.getColumnAt(indexOf).getCurrentValue();
                    // Which field is shifted depends on whether the column is the day, month or
                    // year column; any other column throws IllegalArgumentException.
                    if (indexOf == PickerInternals.dayColumn(datePicker)) {
                        scratch.add(5, newValue - oldValue);
                    } else if (indexOf == PickerInternals.monthColumn(datePicker)) {
                        scratch.add(2, newValue - oldValue);
                    } else {
                        if (indexOf != PickerInternals.yearColumn(datePicker)) {
                            throw new IllegalArgumentException();
                        }
                        scratch.add(1, newValue - oldValue);
                    }
                    datePicker.updateDate(scratch.get(1), scratch.get(2), scratch.get(5), false);
                }
                return;
        }
    }
}
