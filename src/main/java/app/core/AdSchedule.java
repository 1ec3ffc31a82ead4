/*
 * The ad groups of a period, in order. EMPTY has none, which is what every period without ads
 * carries.
 */
package app.core;

import java.util.Arrays;

public final class AdSchedule {
    public static final AdSchedule EMPTY = new AdSchedule(new AdBreak[0]);

    public final AdBreak[] groups;
    public final int groupCount;

    public AdSchedule(AdBreak[] groups) {
        this.groups = groups;
        this.groupCount = groups.length;
    }

    public final AdBreak getGroup(int index) {
        return this.groups[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AdSchedule && Arrays.equals(this.groups, ((AdSchedule) obj).groups);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.groups);
    }
}
