/*
 * The room a card's shadow takes beside its content, as CardBackgroundDrawable insets its bounds:
 * the elevation on the sides and one and a half times it above and below, plus, when corners
 * must not overlap the content, the part of a corner that its rounding cuts off.
 */
package app.core;

public final class CardShadowMath {
    private CardShadowMath() {
    }

    private static float cornerRoom(float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) ((1.0 - Math.cos(Math.toRadians(45.0))) * radius) : 0.0F;
    }

    public static float horizontalPadding(float elevation, float radius, boolean preventCornerOverlap) {
        return elevation + cornerRoom(radius, preventCornerOverlap);
    }

    public static float verticalPadding(float elevation, float radius, boolean preventCornerOverlap) {
        return elevation * 1.5F + cornerRoom(radius, preventCornerOverlap);
    }
}
