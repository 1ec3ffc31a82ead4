/*
 * Orders a catalog's wallpapers (AppWrapper) so that the one whose id is key comes first; the
 * others keep their order.
 */
package app.core;

import java.util.Comparator;

public final class SelectorComparator implements Comparator {
    public final int kind;
    public final String key;

    public SelectorComparator(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public int compare(Object a, Object b) {
        return Boolean.compare(!isKey(a), !isKey(b));
    }

    private boolean isKey(Object item) {
        return key != null && key.equals(((AppWrapper) item).wallpaperId.id);
    }
}
