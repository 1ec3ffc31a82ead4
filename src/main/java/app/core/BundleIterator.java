/*
 * Walks the names of a CurrencyBundle's values, in the bundle's key order. The bundle is
 * read-only through it: remove is not supported.
 */
package app.core;

import java.util.Iterator;

public final class BundleIterator implements Iterator<String> {
    private final Iterator<String> keys;

    public BundleIterator(CurrencyBundle bundle) {
        this.keys = bundle.extras.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
