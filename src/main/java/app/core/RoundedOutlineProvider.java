/*
 * Builds a rounded-rectangle view outline whose shape depends on shapeType. Most cases cover the
 * view's own bounds. Some cases cap the corner radius at half the shorter side. One case makes the
 * outline's shadow more transparent. Case 6 covers the parent's bounds instead.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    /**
     * Chooses a branch in getOutline: 0 to 7 have their own cases, and any other value uses the
     * default branch, which applies cornerRadius unclamped.
     */
    public final int shapeType;
    public final float cornerRadius;

    public RoundedOutlineProvider(int shapeType, float cornerRadius) {
        this.shapeType = shapeType;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Cases 0, 3, 4, 5 and default use cornerRadius as given. Cases 1, 2 and 7 clamp it to
        // half the shorter side: a 100x40 view with radius 30 gets min(30, 20) = 20, which gives
        // fully rounded ends.
        switch (shapeType) {
            case 0:
                int width0 = view.getWidth();
                int height0 = view.getHeight();
                float r0 = cornerRadius;
                outline.setRoundRect(0, 0, width0, height0, r0);
                break;
            case 1:
                int width1 = view.getWidth();
                int height1 = view.getHeight();
                float r1 = Math.min(view.getWidth(), view.getHeight()) / 2.0f;
                float finalR1 = cornerRadius > r1 ? r1 : cornerRadius;
                outline.setRoundRect(0, 0, width1, height1, finalR1);
                break;
            case 2:
                int width2 = view.getWidth();
                int height2 = view.getHeight();
                float r2 = Math.min(view.getWidth(), view.getHeight()) / 2.0f;
                float finalR2 = cornerRadius > r2 ? r2 : cornerRadius;
                outline.setRoundRect(0, 0, width2, height2, finalR2);
                // Besides the clamped shape, this case sets the outline alpha to 0.35, which
                // Android uses for the opacity of the cast shadow.
                outline.setAlpha(0.35f);
                break;
            case 3:
                int width3 = view.getWidth();
                int height3 = view.getHeight();
                float r3 = cornerRadius;
                outline.setRoundRect(0, 0, width3, height3, r3);
                break;
            case 4:
                int width4 = view.getWidth();
                int height4 = view.getHeight();
                float r4 = cornerRadius;
                outline.setRoundRect(0, 0, width4, height4, r4);
                break;
            case 5:
                int width5 = view.getWidth();
                int height5 = view.getHeight();
                float r5 = cornerRadius;
                outline.setRoundRect(0, 0, width5, height5, r5);
                break;
            case 6:
                // Outline covers the parent's bounds, expressed in this view's coordinates.
                ViewParent parent = view.getParent();
                // If the parent is not a View, the outline is left as it was passed in.
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    // The radius is clamped against the parent's size, not the view's. Example: a
                    // view at left 10, top 5 inside a 200x100 parent gets the rect (-10, -5, 190,
                    // 95) with the radius capped at 50.
                    float r6 = Math.min(parentView.getWidth(), parentView.getHeight()) / 2.0f;
                    float finalR6 = cornerRadius > r6 ? r6 : cornerRadius;
                    outline.setRoundRect(
                        -view.getLeft(),
                        -view.getTop(),
                        parentView.getWidth() - view.getLeft(),
                        parentView.getHeight() - view.getTop(),
                        finalR6
                    );
                }
                break;
            case 7:
                int width7 = view.getWidth();
                int height7 = view.getHeight();
                float r7 = Math.min(view.getWidth(), view.getHeight()) / 2.0f;
                float finalR7 = cornerRadius > r7 ? r7 : cornerRadius;
                outline.setRoundRect(0, 0, width7, height7, finalR7);
                break;
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                break;
        }
    }
}
