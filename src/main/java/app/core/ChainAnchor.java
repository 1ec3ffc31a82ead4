/*
 * One side (left, top, right or bottom) of a widget in a chain layout. target is the widget the
 * side belongs to; connect ties the side to another widget's side at a margin, and a side that is
 * connected has a margin that the chain may change.
 */
package app.core;

public final class ChainAnchor {
    public final ChainWidget target;
    public ChainAnchor connected;
    public int margin;

    public ChainAnchor(ChainWidget target) {
        this.target = target;
    }

    public final void connect(ChainAnchor to, int margin) {
        this.connected = to;
        this.margin = to == null ? 0 : Math.max(margin, 0);
    }

    public final boolean hasMargin() {
        return this.connected != null;
    }
}
