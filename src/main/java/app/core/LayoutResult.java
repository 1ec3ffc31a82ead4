/*
 * What laying out one chunk of a D-pad pivot layout gave: the space the chunk consumed along the
 * scrolling axis, and whether that space counts against the fill budget (a removed or changed
 * view is laid out but ignored). The alignment code names them consumed and finished.
 */
package app.core;

public final class LayoutResult {
    public int consumedSpace;
    public boolean ignoreConsumed;

    public int getConsumed() {
        return this.consumedSpace;
    }

    public void setConsumed(int consumed) {
        this.consumedSpace = consumed;
    }

    public boolean getFinished() {
        return this.ignoreConsumed;
    }

    public void setFinished(boolean finished) {
        this.ignoreConsumed = finished;
    }
}
