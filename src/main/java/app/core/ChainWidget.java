/*
 * One widget of a wrapping constraint layout: its four sides and its baseline as anchors, its
 * measured size, its visibility (0 shown, 8 gone), how each axis is sized (behaviors, 3 for match
 * constraint, with a minimum each) and the chain style and bias that a chain head carries. reset
 * drops every connection of its anchors.
 */
package app.core;

public class ChainWidget {
    public final ChainAnchor leftAnchor = new ChainAnchor(this);
    public final ChainAnchor topAnchor = new ChainAnchor(this);
    public final ChainAnchor rightAnchor = new ChainAnchor(this);
    public final ChainAnchor bottomAnchor = new ChainAnchor(this);
    public final ChainAnchor baseline = new ChainAnchor(this);
    public final int[] behaviors = new int[2];
    public int width;
    public int height;
    public int visibility;
    /** True for a widget that has a baseline, which packing 3 aligns the widgets of a row by. */
    public boolean isMatch;
    public int horizontalMin;
    public int verticalMin;
    public int horizontalStyle;
    public int verticalStyle;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /** Ties from, one of this widget's anchors, to another widget's anchor at the margin. */
    public final void connect(ChainAnchor from, ChainAnchor to, int margin) {
        from.connect(to, margin);
    }

    public final void reset() {
        this.leftAnchor.connect(null, 0);
        this.topAnchor.connect(null, 0);
        this.rightAnchor.connect(null, 0);
        this.bottomAnchor.connect(null, 0);
        this.baseline.connect(null, 0);
    }
}
