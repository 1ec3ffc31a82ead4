/*
 * Wraps IterableSource.iterator() as a Mapper function object: invoke casts its argument and
 * returns that source's iterator.
 */
package app.core;

public final class IteratorFunction extends FunctionReference implements Mapper {
    /**
     * Shared instance; the arguments describe the referenced iterator method to FunctionReference.
     */
    public static final IteratorFunction ITERATOR = new IteratorFunction(1, IterableSource.class, "iterator",
            "iterator()Ljava/util/Iterator;", 0);

    public IteratorFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((IterableSource) obj).iterator();
    }
}
