/*
 * Mutable holder for one chain around an anchor widget. The orientation and axis are fixed at
 * construction, while weight, the index range, the node list, the flags and the edge nodes are
 * public fields left at their defaults for callers to fill in.
 */
package app.core;

import java.util.ArrayList;

public final class ChainInfo {
    public final ChainWidget anchor;
    public final int orientation;
    public final boolean isVertical;
    public float weight = 0.0F;

    public int currentIndex;
    public ArrayList nodes;
    public int firstIndex;

    public boolean hasStart;
    public boolean hasEnd;
    public boolean isCentered;
    public boolean isLocked;

    public ChainWidget leftNode;
    public ChainWidget rightNode;
    public ChainWidget topNode;
    public ChainWidget centerNode;
    public ChainWidget firstNode;
    public ChainWidget lastNode;

    public ChainInfo(ChainWidget anchor, int orientation, boolean isVertical) {
        this.anchor = anchor;
        this.orientation = orientation;
        this.isVertical = isVertical;
    }
}
