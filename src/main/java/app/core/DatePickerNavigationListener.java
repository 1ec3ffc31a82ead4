/*
 * Moves a month-by-month date picker one month back or forward on click; direction 0 means back
 * and any other value means forward. Both paths read the list's current position from its
 * LinearLayoutManager and step it by one. They then check that the result stays inside the month
 * range. If it does, they hand the picker a Month built by adding that many months to the model's
 * starting calendar.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class DatePickerNavigationListener implements View.OnClickListener {
    public final int direction;

    public DatePickerNavigationListener(DatePickerDelegate picker, com.google.android.material.datepicker.d monthsModel, int direction) {
        this.direction = direction;
        this.picker = picker;
        this.monthsModel = monthsModel;
    }

    public final DatePickerDelegate picker;
    public final com.google.android.material.datepicker.d monthsModel;

    @Override
    public final void onClick(View view) {
        switch (this.direction) {
            case 0:
                DatePickerDelegate picker = this.picker;
                // The target index is one less than the last visible position; when that position
                // is 0 the target becomes -1 and the click does nothing.
                int previous = ((LinearLayoutManager) picker.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
                if (previous >= 0) {
                    com.google.android.material.datepicker.d source = this.monthsModel;
                    Calendar previousMonth = CalendarUtils.create(source.start.firstOfMonth);
                    // field 2 is Calendar.MONTH
                    previousMonth.add(2, previous);
                    picker.setMonth(new Month(previousMonth));
                }
                break;
            default:
                DatePickerDelegate nextPicker = this.picker;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) nextPicker.recyclerView.getLayoutManager();
                // With no visible child the position is -1, so next becomes 0 and the first month
                // is chosen.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                int next = position + 1;
                // Stops at the end. With a first visible position of 4 and an item count of 6, next
                // is 5 and the starting month plus five is shown. If the count is 5, nothing
                // happens.
                if (next < nextPicker.recyclerView.getAdapter().getItemCount()) {
                    com.google.android.material.datepicker.d model = this.monthsModel;
                    Calendar nextMonth = CalendarUtils.create(model.start.firstOfMonth);
                    nextMonth.add(2, next);
                    nextPicker.setMonth(new Month(nextMonth));
                    break;
                }
                break;
        }
    }
}
