/*
 * The app manager's sort orders, one chip each in this order: by name, newest first, and by size.
 * The chip shows the label resource.
 */
package app.core;

import kotlin.enums.EnumEntries;

import tss.t.tslauncher.tv.R;

public enum SortMode {
    NAME(R.string.manager_sort_name),
    NEWEST(R.string.manager_sort_newest),
    SIZE(R.string.manager_sort_size);

    private static final EnumEntries $ENTRIES = new EnumValueList(values());

    private final int labelRes;

    SortMode(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
