/*
 * Static lookup table built once at class load, giving case labels 1, 2 and 3 for USE_CACHE,
 * REVALIDATE and FETCH.
 */
package app.core;

// Maps CacheMode (the fetch mode) ordinals to the case labels of switches over it.
public abstract class FetchModeSwitchMap {
    public static final int[] $SwitchMap$o$FetchMode;

    static {
        int[] cases = new int[CacheMode.values().length];
        // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot
        // at 0 instead of failing class initialization.
        try {
            cases[CacheMode.USE_CACHE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CacheMode.REVALIDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CacheMode.FETCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$FetchMode = cases;
    }
}
