/*
 * A data store over a file: the storage that reads and writes the file (a CachedLoader), the tasks
 * that run before the first read (the migrations), what it does with a file it can't read, and the
 * scope its reads and writes run in.
 */
package app.core;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ht<T> {
    public final CachedLoader storage;
    public final List initTasks;
    public final StoreHandler corruptionHandler;
    public final CoroutineScope scope;

    public ht(CachedLoader storage, List initTasks, StoreHandler corruptionHandler, CoroutineScope scope) {
        this.storage = storage;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }
}
