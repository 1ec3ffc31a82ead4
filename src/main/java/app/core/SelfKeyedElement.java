/*
 * Single shared instance that serves as its own key: a lookup by a key equal to itself returns it,
 * removal by that key yields the empty context, and any other key leaves it untouched.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SelfKeyedElement implements CoroutineContext.Element, CoroutineContext.Key
{
    public static final SelfKeyedElement INSTANCE;
    
    static {
        INSTANCE = new SelfKeyedElement();
    }
    
    @Override
    public final CoroutineContext.Element get(final CoroutineContext.Key contextKey) {
        if (AppHelpers2.equalsNullSafe((Object)this, (Object)contextKey)) {
            return this;
        }
        return null;
    }
    
    @Override
    public final Object fold(final Object o, final Function2 pairMapper) {
        // Folding applies pairMapper once, to the accumulated value and this element.
        return pairMapper.invoke(o, this);
    }
    
    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }
    
    @Override
    public final CoroutineContext minusKey(final CoroutineContext.Key contextKey) {
        if (AppHelpers2.equalsNullSafe((Object)this, (Object)contextKey)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }
    
    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        // Combining is delegated to AppHelpers2.plusContext with this element on the left.
        return AppHelpers2.plusContext(this, coroutineContext);
    }
}
