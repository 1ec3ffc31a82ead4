/*
 * Holds one fixed int index on top of IndexBase.
 */
package app.core;

public final class IndexSpan extends IndexBase
{
    public final int index;
    
    public IndexSpan(final int index) {
        this.index = index;
    }
}
