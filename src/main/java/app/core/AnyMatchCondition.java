/*
 * Logical OR of conditions: matches when any of the first count items matches, false when count is
 * 0, and prints its items joined by ", ".
 */
package app.core;

public final class AnyMatchCondition extends SortedItemList {
    @Override
    public final boolean matches(HtmlElement element, HtmlElement htmlElement) {
        for (int i = 0; i < this.count; i++) {
            if (((Comparator2) this.sortedItems.get(i)).matches(element, htmlElement)) {
                return true;
            }
        }
        return false;
    }

    public final String toString() {
        return CollectionUtils.joinToString(this.items, ", ", "", "", null, 62);
    }
}
