/*
 * A wrapping constraint layout that lays its widgets out in chains: the widgets (widgetsCount of
 * them are in use), its paddings, the spacing between neighbours, how a row or column packs its
 * widgets on the cross axis, and the chain style and bias of every chain, with overrides for the
 * first and the last chain (-1 for none). measure gives a widget its size; getSize and getPadding
 * read a widget's width and height.
 */
package app.core;

public class ConstraintContainer {
    public ChainWidget[] widgets = new ChainWidget[0];
    public int widgetsCount;
    public int paddingStart;
    public int paddingTop;
    public int paddingEnd;
    public int paddingBottom;
    public int horizontalSpacing;
    public int verticalSpacing;
    public int horizontalPacking = 2;
    public int verticalPacking = 2;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int firstHorizontalStyle = -1;
    public int firstVerticalStyle = -1;
    public float firstHorizontalBias = 0.5f;
    public float firstVerticalBias = 0.5f;
    public int lastHorizontalStyle = -1;
    public int lastVerticalStyle = -1;
    public float lastHorizontalBias = 0.5f;
    public float lastVerticalBias = 0.5f;

    /** Sizes the widget: each axis gets the size given for it, under the behavior given. */
    public void measure(int horizontalBehavior, int width, int verticalBehavior, int height, ChainWidget widget) {
        widget.width = width;
        widget.height = height;
    }

    /** The widget's width, its size along a row. */
    public int getSize(ChainWidget widget, int measureMode) {
        return widget.getWidth();
    }

    /** The widget's height, its size across a row. */
    public int getPadding(ChainWidget widget, int measureMode) {
        return widget.getHeight();
    }
}
