/*
 * Gives, on each call, the focus keys of a row's items in order, read from the row's live list,
 * so the focus layout finds an item by its key after the list changes. Kind 1 rows hold apps,
 * bare or wrapped with a badge, whose key is the app's id; any other item is keyed by its text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MappedListProvider implements Task3 {
    public final int kind;
    public final List items;

    public MappedListProvider(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ArrayList<String> keys = new ArrayList<>(this.items.size());
        for (Object item : this.items) {
            if (this.kind == 1 && item instanceof AppItemWrapper) {
                keys.add(((AppItemWrapper) item).app.getId());
            } else if (this.kind == 1 && item instanceof AppItem) {
                keys.add(((AppItem) item).getId());
            } else {
                keys.add(String.valueOf(item));
            }
        }
        return keys;
    }
}
