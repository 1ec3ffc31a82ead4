/*
 * Packs eleven unrelated orderings into one Comparator: kind picks the branch and operand holds
 * whatever that branch needs, such as a comparator to tie-break, a list, a preferences store, a
 * toggle group, an activity or a package name. Kinds 0, 3, 4, 7, 9 and 10 first ask the comparator
 * in operand and use their own key only when it returns 0, so orderings can be chained by nesting
 * instances. Every cast is unchecked, so each kind must get the element and operand types its
 * branch expects, or compare throws ClassCastException.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import tss.t.tslauncher.permissions.PermissionCenterActivity;

public final class SortComparator2 implements Comparator {
    /**
     * Values 0 to 10 select a branch; any other value falls through to the package-name ordering
     * in the default branch.
     */
    public final int kind;
    public final Object operand;

    public SortComparator2(int i, Object obj) {
        this.kind = i;
        this.operand = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (this.kind) {
            case 0:
                int compare = ((ComparatorFactory) this.operand).compare(obj, obj2);
                // The tie-break passes obj2 before obj, the reverse of every other tie-break here,
                // so sortTime runs in the opposite direction.
                return compare == 0 ? ComparisonsKt.compareValues(Long.valueOf(((AppEntry9) obj2).sortTime), Long.valueOf(((AppEntry9) obj).sortTime)) : compare;
            case 1:
                ListItem listItem = (ListItem) obj;
                List list = (List) this.operand;
                // Elements are keyed only by whether the operand list contains them, so two
                // members, or two non-members, compare equal.
                return ComparisonsKt.compareValues(list.contains(listItem), list.contains((ListItem) obj2));
            case 2:
                AppEntry appEntry = (AppEntry) obj;
                // The delegate callback runs on both keys at every comparison, with no caching,
                // and its results must be Comparable.
                return ComparisonsKt.compareValues((Comparable) ((ActionCallback) ((WorkCoordinator) this.operand).delegate).invoke(appEntry.key), (Comparable) ((ActionCallback) ((WorkCoordinator) this.operand).delegate).invoke(((AppEntry) obj2).key));
            case 3:
                int compare2 = ((ComparatorFactory) this.operand).compare(obj, obj2);
                // Elements are Pair2 values whose first is an AppEntry, and ties fall back to that
                // entry's order.
                return compare2 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((AppEntry) ((Pair2) obj).first).order), Integer.valueOf(((AppEntry) ((Pair2) obj2).first).order)) : compare2;
            case 4:
                int compare3 = ((SortComparator2) this.operand).compare(obj, obj2);
                return compare3 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((AppEntry) obj).order), Integer.valueOf(((AppEntry) obj2).order)) : compare3;
            case 5:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.operand;
                // The order has three levels: the checked state, then the pressed state, then the
                // position among the group's children. Boolean.compareTo puts false before true,
                // so unchecked, unpressed buttons come first.
                compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        // indexOfChild returns -1 for a button that is not a child of the group,
                        // so such a button sorts ahead of every child.
                        compareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
            case 6:
                PermissionItem permissionItem = (PermissionItem) obj;
                PermissionCenterActivity permissionCenterActivity = (PermissionCenterActivity) this.operand;
                // The rank is computed afresh with the activity for both items on every
                // comparison.
                return ComparisonsKt.compareValues(permissionItem.rank(permissionCenterActivity), ((PermissionItem) obj2).rank(permissionCenterActivity));
            case 7:
                int compare4 = ((ComparatorFactory) this.operand).compare(obj, obj2);
                return compare4 == 0 ? ComparisonsKt.compareValues(((TimedLabel) obj).label, ((TimedLabel) obj2).label) : compare4;
            case 8:
                AccountRecord accountRecord = (AccountRecord) obj;
                int[] rowIds = RecommendationChannels.DEFAULT_ROW_IDS;
                SharedPreferences sharedPreferences = (SharedPreferences) this.operand;
                // Each record is looked up under "order_" plus its key, and a missing entry counts
                // as 100. For example, a saved 3 and an unsaved record compare as 3 against 100.
                return ComparisonsKt.compareValues(sharedPreferences.getInt("order_" + accountRecord.key, 100), sharedPreferences.getInt("order_" + ((AccountRecord) obj2).key, 100));
            case 9:
                int compare5 = ((SortComparator2) this.operand).compare(obj, obj2);
                // Lowercasing with Locale.ROOT keeps the result the same on every device locale,
                // and names that differ only in case tie. A null displayName throws
                // NullPointerException.
                return compare5 == 0 ? ComparisonsKt.compareValues(((AccountRecord) obj).displayName.toLowerCase(Locale.ROOT), ((AccountRecord) obj2).displayName.toLowerCase(Locale.ROOT)) : compare5;
            case 10:
                int compare6 = ((SortComparator2) this.operand).compare(obj, obj2);
                return compare6 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((AccountRecord) obj).priority), Integer.valueOf(((AccountRecord) obj2).priority)) : compare6;
            default:
                EntryRow appWrapper = (EntryRow) obj;
                EntryRow appWrapper2 = (EntryRow) obj2;
                String str = (String) this.operand;
                // The key is 0 when the entry's package equals the operand string and 1 otherwise.
                // With operand "a.b", an entry for "a.b" gets 0 and every other entry gets 1.
                return ComparisonsKt.compareValues(!AppHelpers2.equalsNullSafe(appWrapper.entry.component.getPackageName(), str) ? 1 : 0, !AppHelpers2.equalsNullSafe(appWrapper2.entry.component.getPackageName(), str) ? 1 : 0);
        }
    }
}
