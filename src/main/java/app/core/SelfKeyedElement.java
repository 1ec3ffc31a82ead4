/*
 * Single shared instance that serves as its own key: a lookup by a key equal to itself returns it,
 * removal by that key yields OA.lo, and any other key leaves it untouched.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class SelfKeyedElement implements Dp, CoroutineContext.Key
{
    public static final SelfKeyedElement INSTANCE;
    
    static {
        INSTANCE = new SelfKeyedElement();
    }
    
    @Override
    public final Dp II(final CoroutineContext.Key contextKey) {
        if (AppHelpers2.equalsNullSafe((Object)this, (Object)contextKey)) {
            return this;
        }
        return null;
    }
    
    @Override
    public final Object l01(final Object o, final sJ pairMapper) {
        // Folding applies pairMapper once, to the accumulated value and this element.
        return pairMapper.O(o, this);
    }
    
    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }
    
    @Override
    public final Fp Il(final CoroutineContext.Key contextKey) {
        if (AppHelpers2.equalsNullSafe((Object)this, (Object)contextKey)) {
            return OA.lo;
        }
        return this;
    }
    
    @Override
    public final Fp IlI(final Fp coroutineContext) {
        // Combining is delegated to AppHelpers2.plusContext with this element on the left.
        return AppHelpers2.plusContext(this, coroutineContext);
    }
}
