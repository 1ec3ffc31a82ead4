/*
 * Maps a ParentalConfig to a copy with one setting moved to the next entry of options, wrapping at
 * the end. Mode 0 cycles the unlock minutes, mode 1 the weekend daily limit, and any other mode
 * the weekday daily limit. The two limit modes also pass "custom" into the copy.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PlanCycleMapper implements Mapper {
    public final int mode;
    public final List options;

    public PlanCycleMapper(int i, List list) {
        this.mode = i;
        this.options = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        int min = 0;
        int size = 0;
        int next = 0;
        int nextUnlock = 0;
        switch (this.mode) {
            case 0:
                ParentalConfig parentalConfig = (ParentalConfig) obj;
                List list = this.options;
                int defaultFlag = PersonalizeActivity.defaultFlag;
                // A current value not in options gives -1, which leaves min at 0, so the result is
                // options[1]. With options 5, 10, 15 and current 10, index 1 becomes 2 and gives
                // 15, while current 15 wraps to 5.
                int indexOf = list.indexOf(parentalConfig.unlockMinutes);
                if (indexOf >= 0) {
                    min = indexOf;
                }
                min++;
                // Empty options makes the modulo divide by zero and throw ArithmeticException.
                nextUnlock = min % this.options.size();
                return ParentalConfig.copy$default(parentalConfig, false, null, null, null, 0, 0, null, null, null, false, false, ((Number) this.options.get(nextUnlock)).intValue(), 2047);
            case 1:
                ParentalConfig parentalConfig2 = (ParentalConfig) obj;
                List list2 = this.options;
                int defaultFlag2 = PersonalizeActivity.defaultFlag;
                // Same stepping as mode 0, applied to the weekend limit.
                int indexOf2 = list2.indexOf(parentalConfig2.dailyLimitWeekend);
                if (indexOf2 >= 0) {
                    i = indexOf2;
                }
                i++;
                next = i % this.options.size();
                // The new weekend limit goes in the slot after the weekday slot, and the weekday
                // slot is passed as 0.
                return ParentalConfig.copy$default(parentalConfig2, false, "custom", null, null, 0, ((Number) this.options.get(next)).intValue(), null, null, null, false, false, 0, 4061);
            default:
                ParentalConfig parentalConfig3 = (ParentalConfig) obj;
                List list3 = this.options;
                int defaultFlag3 = PersonalizeActivity.defaultFlag;
                // Same stepping, applied to the weekday limit.
                int indexOf3 = list3.indexOf(parentalConfig3.dailyLimitWeekday);
                if (indexOf3 >= 0) {
                    size = indexOf3;
                }
                size++;
                next = size % this.options.size();
                return ParentalConfig.copy$default(parentalConfig3, false, "custom", null, null, ((Number) this.options.get(next)).intValue(), 0, null, null, null, false, false, 0, 4077);
        }
    }
}
