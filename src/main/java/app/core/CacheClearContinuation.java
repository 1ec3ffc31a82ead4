/*
 * Coroutine body that writes one key into a MutableCache and then publishes that cache through
 * CacheHolder2. create copies value, key and cache into a fresh instance and stores its first
 * argument as scope. apply builds such an instance and runs its body at once with Unit. A null
 * value means removal instead of storage.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CacheClearContinuation extends IndexedRecord implements PairMapper {
    public final CacheHolder2 cache;
    public final CacheKey key;
    public final Object value;

    /**
     * Holds the MutableCache, set by create; invokeSuspend casts it, so it must be set before the
     * body runs.
     */
    public Object scope;

    public CacheClearContinuation(Object value, CacheKey key, CacheHolder2 cache, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CacheClearContinuation created = new CacheClearContinuation(this.value, this.key, this.cache, continuation);
        created.scope = obj;
        return created;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs first, so a failure passed in as the resume value is rethrown before the cache is
        // touched.
        CommonUtils2.throwIfError(obj);
        MutableCache mutableCache = (MutableCache) this.scope;
        // A null value removes the key instead of storing it.
        if (this.value != null) {
            mutableCache.set(this.key, this.value);
        } else {
            // Called before editing the map directly, since this path does not go through set.
            mutableCache.checkMutable();
            mutableCache.map.remove(this.key);
        }
        CacheHolder2.publish(this.cache, mutableCache);
        return Unit.instance;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Runs the body synchronously and ignores its result, returning Unit itself.
        CacheClearContinuation created = (CacheClearContinuation) create((MutableCache) obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        created.invokeSuspend(unit);
        return unit;
    }
}
