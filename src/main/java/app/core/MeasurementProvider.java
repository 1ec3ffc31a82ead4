/*
 * Singleton Provider whose supplier holds the one MeasurementFlags group (the upload controller
 * flags), handed out on every get.
 */
package app.core;

public final class MeasurementProvider implements Provider {
    public static final MeasurementProvider INSTANCE = new MeasurementProvider();

    public final LazyValue supplier = new LazyValue(new MeasurementFlags());

    @Override
    public Object get() {
        return supplier.value;
    }
}
