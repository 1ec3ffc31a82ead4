/*
 * The parts of leanback's Picker and DatePicker that they keep to their own package: the column
 * views, the column alpha update, the current and scratch dates and the day, month and year column
 * indexes. The app's picker scroll listener (app.core.ScrollSelectionListener) works through them.
 */
package androidx.leanback.widget.picker;

import androidx.leanback.widget.VerticalGridView;

import java.util.Calendar;
import java.util.List;

public final class PickerInternals {
    private PickerInternals() {
    }

    public static List<VerticalGridView> columnViews(Picker picker) {
        return picker.mColumnViews;
    }

    public static void updateColumnAlpha(Picker picker, int columnIndex) {
        picker.updateColumnAlpha(columnIndex, true);
    }

    public static Calendar currentDate(DatePicker picker) {
        return picker.mCurrentDate;
    }

    public static Calendar tempDate(DatePicker picker) {
        return picker.mTempDate;
    }

    public static int dayColumn(DatePicker picker) {
        return picker.mColDayIndex;
    }

    public static int monthColumn(DatePicker picker) {
        return picker.mColMonthIndex;
    }

    public static int yearColumn(DatePicker picker) {
        return picker.mColYearIndex;
    }
}
