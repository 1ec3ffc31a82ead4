/*
 * Wraps a list of rule entries built from a filter type. It gives value equality over that list
 * and a check for whether any selected entry belongs to a given group type; EMPTY is the set built
 * from FilterType.DEFAULT.
 */
package app.core;

import androidx.media3.common.util.Util;
import core.ImmutableList;

public final class RuleSet {
    public static final RuleSet EMPTY;

    static {
        RuleSet emptySet = new RuleSet(FilterType.DEFAULT);
        EMPTY = emptySet;
        Util.intToStringMaxRadix(0);
    }

    public final ImmutableList entries;

    public RuleSet(FilterType filter) {
        super();
        this.entries = ImmutableList.copyOf(filter);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (obj != null && RuleSet.class == obj.getClass()) {
            RuleSet other = (RuleSet) obj;
            // Equality depends only on entries, matching hashCode.
            result = this.entries.equals(other.entries);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    /**
     * Returns true when some entry has at least one true flag in selected and its group's type
     * equals the argument; entries with no true flag are skipped, and an empty list gives false.
     */
    public final boolean containsId(int type) {
        boolean result = false;

        search:
        {
            int index = 0;

            while (true) {
                if (index >= this.entries.size()) {
                    result = false;
                    break search;
                }

                RuleEntry entry = (RuleEntry) this.entries.get(index);
                int notFound = 0;
                boolean[] flags = entry.selected;
                int length = flags.length;
                int j = 0;

                // Set to 1 if any flag is true, otherwise 0.
                int anySelected;
                while (true) {
                    if (j >= length) {
                        anySelected = notFound;
                        break;
                    }

                    boolean flag = flags[j];
                    if (flag) {
                        anySelected = 1;
                        break;
                    }

                    ++j;
                }

                if (anySelected != 0 && entry.group.type == type) {
                    break;
                }

                ++index;
            }

            result = true;
        }

        return result;
    }
}
