/*
 * The calendar of a date picker: a list of months (recyclerView) and a grid of years, with the day
 * frame shown while days are picked. config gives the range of years shown, animationResult the
 * styles of the year labels; setMonth shows the given month, scrolled to in the month list.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class DatePickerDelegate extends Fragment {
    public Config config;
    public CalendarStyle animationResult;
    public RecyclerView recyclerView;
    public View dayFrame;
    public Month current;

    public void setMonth(Month month) {
        this.current = month;
        if (this.recyclerView != null && this.config != null) {
            int position = (month.year - this.config.bounds.startYear) * 12 + month.month - this.config.bounds.startMonth;
            this.recyclerView.scrollToPosition(Math.max(0, position));
        }
    }

    /** The years and months the picker offers: from the first month of bounds, yearCount years. */
    public static final class Config {
        public final Bounds bounds;
        public final int yearCount;

        public Config(Bounds bounds, int yearCount) {
            this.bounds = bounds;
            this.yearCount = yearCount;
        }
    }

    /** The first month the picker offers; month counts from 0 like Calendar's. */
    public static final class Bounds {
        public final int startYear;
        public final int startMonth;

        public Bounds(int startYear, int startMonth) {
            this.startYear = startYear;
            this.startMonth = startMonth;
        }
    }
}
