/*
 * Holds one CornerStyle for each corner of a rounded shape, with a shared zero-radius value.
 */
package app.core;

public final class RoundedCornerSet {
    public static final CornerRadiusValue ZERO_CORNER = new CornerRadiusValue(0.0F);
    public final CornerStyle topLeft;
    public final CornerStyle bottomLeft;
    public final CornerStyle bottomRight;
    public final CornerStyle topRight;

    /**
     * Arguments run clockwise from the top-left, unlike the field order, so bottomRight goes third
     * and bottomLeft last.
     */
    public RoundedCornerSet(CornerStyle topLeft, CornerStyle topRight, CornerStyle bottomRight, CornerStyle bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
