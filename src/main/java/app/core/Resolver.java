/*
 * Tells whether data is of the kind it handles, from its first bytes, and resolves a model item
 * to what is drawn for it.
 */
package app.core;

public interface Resolver {
    boolean matchesType(byte[] header);

    void getDrawable(ModelItem item);
}
