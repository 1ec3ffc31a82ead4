/*
 * Coroutine body that turns a list of app entries into an insertion-ordered map from each entry's
 * id to its title with diacritics removed. apply builds a fresh instance through create and runs
 * invokeSuspend with the unit value, so each call starts from the captured list.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import java.util.LinkedHashMap;
import java.util.List;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ItemMapContinuation extends IndexedRecord implements PairMapper {
    public final List items;

    public ItemMapContinuation(List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemMapContinuation(this.items, continuation);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((ItemMapContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        Iterable list = this.items;
        int capacity = MathUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(list, 10));
        // The capacity never drops below 16; mapCapacity sizes it from the list length, using 10
        // when the size can't be read.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (AppInfo3 appInfo3 : (Iterable<AppInfo3>) list) {
            String id = appInfo3.id;
            // static read of the activity's companion, value unused
            ManageFavoritesCompanion companion = ManageFavoritesActivity.Companion;
            // A repeated id overwrites the earlier title but keeps its first position in the map.
            linkedHashMap.put(id, LockObject.removeDiacritics(appInfo3.label));
        }
        return linkedHashMap;
    }
}
