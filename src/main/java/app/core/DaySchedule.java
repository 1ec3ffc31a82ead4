/*
 * The week's days as the parental schedule names them: each day's label and its bit in a day
 * mask, Monday 1 through Sunday 64, in week order.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public final class DaySchedule {
    public static final List DAYS = ArrayUtils.listOf(new Pair2[]{
            new Pair2(R.string.parental_day_mon, 0x01),
            new Pair2(R.string.parental_day_tue, 0x02),
            new Pair2(R.string.parental_day_wed, 0x04),
            new Pair2(R.string.parental_day_thu, 0x08),
            new Pair2(R.string.parental_day_fri, 0x10),
            new Pair2(R.string.parental_day_sat, 0x20),
            new Pair2(R.string.parental_day_sun, 0x40)
    });

    private DaySchedule() {
    }
}
