/*
 * A SortedItemList of Comparator2 conditions that matches a pair of HtmlElements only when every
 * condition matches. An empty list matches everything.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public final class ConditionList extends SortedItemList {
    public ConditionList(List list) {
        this.items.addAll(list);
        // recompute runs once here, after all items are added; matches then reads sortedItems up
        // to count.
        recompute();
    }

    @Override // app.core.SortedItemList
    public final boolean matches(HtmlElement htmlElement, HtmlElement htmlElement2) {
        // Stops at the first condition that fails, so later conditions are not evaluated.
        for (int i = 0; i < this.count; i++) {
            if (!((Comparator2) this.sortedItems.get(i)).matches(htmlElement, htmlElement2)) {
                return false;
            }
        }
        return true;
    }

    public final String toString() {
        // The text form joins the unsorted items in insertion order with no separator.
        return CollectionUtils.joinToString(this.items, "", "", "", null, 62);
    }

    public ConditionList(Comparator2... comparator2Arr) {
        this((List) Arrays.asList(comparator2Arr));
    }
}
