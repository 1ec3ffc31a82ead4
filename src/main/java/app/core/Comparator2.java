/*
 * Tests whether an element matches a parsed query, with root as the element the query started
 * from. prepare clears what matchers remember from an earlier query before a new one runs: a
 * composite forwards refresh to its children, a cached matcher clears its per-thread results.
 * getTotalSize is the matcher's cost, by default its specificity, so that cheap tests run first.
 */
package app.core;

public abstract class Comparator2 {
    public abstract boolean matches(HtmlElement root, HtmlElement element);

    public void prepare() {
        refresh();
    }

    public void refresh() {
        clearCache();
    }

    public void clearCache() {
    }

    public int getSpecificity() {
        return 5;
    }

    public int getTotalSize() {
        return getSpecificity();
    }
}
