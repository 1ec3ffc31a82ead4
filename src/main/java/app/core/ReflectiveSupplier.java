/*
 * Supplies a new instance of the class it holds, built through its no-argument constructor; the
 * player's RTSP media source factory comes this way, as it needs no data source factory.
 */
package app.core;

public final class ReflectiveSupplier implements Provider {
    public final int mode;
    public final Class source;

    public ReflectiveSupplier(int mode, Class source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        try {
            return source.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
