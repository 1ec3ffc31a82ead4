/*
 * Holds two fixed arrays of attribute ids as public constants.
 */
package app.core;

public abstract class StyleAttrs {
    public static final int[] LAYOUT_ATTRS = new int[]{
            2130969388,
            2130969922
    };
    /**
     * final fixes only the array references; the array contents can still be written.
     */
    public static final int[] STYLE_ATTRS = new int[]{
            16842931,
            2130969400,
            2130969401,
            2130969402,
            2130969451,
            2130969461,
            2130969462
    };
}
