/*
 * A pool of reusable objects of one kind, up to a fixed size: androidx's SimplePool.
 */
package app.core;

import androidx.core.util.Pools;

public final class ObjectPoolSlot extends Pools.SimplePool<Object> {
    public ObjectPoolSlot(int maxPoolSize) {
        super(maxPoolSize);
    }
}
