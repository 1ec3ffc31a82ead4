/*
 * The constructor picks one of two modes. Mode 0 keeps a normalized key and name; mode 1 remembers
 * the wrapped comparator's results per thread, keyed by the object identity of both elements.
 * compareCached works only in mode 1, where cache holds the ThreadLocal.
 */
package app.core;

import java.util.IdentityHashMap;

public abstract class CachedComparator extends Comparator2 {
    public final Object delegate;
    public final Object cache;
    public final int mode;

    public CachedComparator(String key, String name, boolean useLower) {
        super();
        mode = 0;
        ArgChecker.validate(key);
        ArgChecker.validate(name);
        this.delegate = CommonUtils2.toLowerTrimmed(key);
        // A name wrapped in a matching pair of single or double quotes has them stripped, e.g.
        // 'Foo' becomes Foo before case folding.
        boolean isQuotedClosed = (name.startsWith("'") && name.endsWith("'")) || (name.startsWith("\"") && name.endsWith("\""));

        if (isQuotedClosed) {
            name = name.substring(1, name.length() - 1);
        }

        if (useLower) {
            name = CommonUtils2.toLowerTrimmed(name);
        } else if (isQuotedClosed) {
            name = CommonUtils2.toLowerCase2(name);
        } else {
            name = CommonUtils2.toLowerTrimmed(name);
        }

        cache = name;
    }

    public CachedComparator(Comparator2 comparator) {
        super();
        mode = 1;
        cache = ThreadLocal.withInitial(new IdentityMapFactory(2));
        delegate = comparator;
    }

    public boolean compareCached(HtmlElement a, HtmlElement b) {
        // A two-level identity map, first by a and then by b; elements that are equal but distinct
        // get separate entries.
        IdentityHashMap cacheA = (IdentityHashMap) ((ThreadLocal) cache).get();
        IdentityHashMap cacheB = (IdentityHashMap) cacheA.get(a);
        if (cacheB == null) {
            cacheB = new IdentityHashMap();
            cacheA.put(a, cacheB);
        }

        Boolean result = (Boolean) cacheB.get(b);
        // A missing result is computed once and stored, so later calls for the same pair skip
        // delegate.matches.
        if (result == null) {
            result = ((Comparator2) delegate).matches(a, b);
            cacheB.put(b, result);
        }

        return result;
    }

    @Override
    public void clearCache() {
        switch (mode) {
            case 1:
                // Clears only the calling thread's cache; mode 0 has nothing to clear.
                IdentityHashMap cacheA = (IdentityHashMap) ((ThreadLocal) cache).get();
                cacheA.clear();
                break;
            case 0:
            default:
                break;
        }
    }
}
