/*
 * The app manager's filters, one chip each in this order: every app, the apps the user installed,
 * and the system apps. The chip shows the label resource.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import tss.t.tslauncher.tv.R;

public enum AppFilter {
    ALL(R.string.manager_filter_all),
    USER(R.string.manager_filter_user),
    SYSTEM(R.string.manager_filter_system);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int labelRes;

    AppFilter(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
