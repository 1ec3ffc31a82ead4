/*
 * Singleton Provider whose get hands back the value held by a LazyValue built from a ValueFactory.
 */
package app.core;

public final class LazyHolder implements Provider
{
    public static final LazyHolder INSTANCE;
    public final LazyValue lazy;
    
    static {
        INSTANCE = new LazyHolder();
    }
    
    public LazyHolder() {
        this.lazy = new LazyValue(new ValueFactory());
    }
    
    @Override
    public final Object get() {
        // Reads the value field directly and casts it to ValueSource.
        return (ValueSource)this.lazy.value;
    }
}
