/*
 * Adapter for a year list in a date picker. Each row is an inflated TextView whose year is the
 * configured start year plus the row position. The item count comes from config.yearCount.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import tss.t.tslauncher.tv.R;

public final class YearAdapter extends RecyclerBaseAdapter {
    public final DatePickerDelegate delegate;

    public YearAdapter(DatePickerDelegate datePickerDelegate) {
        this.delegate = datePickerDelegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The layout is inflated with attachToRoot false because the list attaches the row itself.
        TextView textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        YearViewHolder yearViewHolder = (YearViewHolder) viewHolder;
        DatePickerDelegate datePickerDelegate = this.delegate;
        // Example: startYear 2010 at position 5 gives 2015.
        int year = datePickerDelegate.config.bounds.startYear + position;
        TextView textView = yearViewHolder.label;
        textView.setText(String.format(Locale.getDefault(), "", Integer.valueOf(year)));
        Context context = textView.getContext();
        // Calendar field 1 is YEAR. The row for the current year gets the navigate-to-current-year
        // description and any other row the plain navigate-to-year one, both formatted with the
        // year.
        textView.setContentDescription(CalendarUtils.getTodayCalendar().get(1) == year ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year)) : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year)));
        CalendarStyle animationResult = datePickerDelegate.animationResult;
        if (CalendarUtils.getTodayCalendar().get(1) == year) {
            Object style = animationResult.currentYearStyle;
        } else {
            Object style = animationResult.yearStyle;
        }
    }

    @Override
    public int getItemCount() {
        return this.delegate.config.yearCount;
    }
}
