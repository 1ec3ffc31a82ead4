/*
 * Thin subclass that passes its MeasurementHost to BaseDelegate and adds no behavior.
 */
package app.core;

public final class WrappedFrameSource extends BaseDelegate {
    public WrappedFrameSource(MeasurementHost host) {
        super(host);
    }
}
