/*
 * A prepared adapter factory: the standard factory of the given kind over the given adapter or
 * policy. Kind 1 with a number policy gives the factory of JSON values read into plain objects.
 */
package app.core;

public final class C60 {
    public final StandardAdapterFactory factory;

    public C60(int kind, Object adapter) {
        this.factory = new StandardAdapterFactory(kind, adapter);
    }
}
