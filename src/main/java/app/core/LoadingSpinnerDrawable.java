/*
 * Animated loading indicator made of 12 child items arranged in a ring. createChildren builds them
 * with staggered start delays, onBoundsChange gives every child the same slot at the top centre,
 * and drawChildren rotates the canvas for each child so the slots spread around the centre.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class LoadingSpinnerDrawable extends CompositeDrawable {
    public final int style;

    public LoadingSpinnerDrawable(int i) {
        this.style = i;
    }

    @Override
    public void drawChildren(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            final PropertyDrawable child = getChild(i);
            final int save = canvas.save();
            // Rotates by i*360/count degrees about the centre; with 12 children that is a 30
            // degree step each. The save and restore stop the rotations from accumulating.
            canvas.rotate((i * 360) / getChildCount(), getBounds().centerX(), getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public PropertyDrawable[] createChildren() {
        // Style 0 starts items at scale 0, and every other style starts them fully transparent.
        // Both styles stagger the start delay by 100 per item, so the last item starts 1100 after
        // the first.
        switch (style) {
            case 0:
                final SpinnerItemDrawable[] teams = new SpinnerItemDrawable[12];
                for (int i = 0; i < 12; i++) {
                    final SpinnerItemDrawable team = new SpinnerItemDrawable(1, false);
                    team.setScale(0.0f);
                    teams[i] = team;
                    team.startDelay = i * 100;
                }
                return teams;
            default:
                final SpinnerItemDrawable[] squares = new SpinnerItemDrawable[12];
                for (int i = 0; i < 12; i++) {
                    final SpinnerItemDrawable square = new SpinnerItemDrawable(3, false);
                    square.setAlpha(0);
                    squares[i] = square;
                    square.startDelay = i * 100;
                }
                return squares;
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        final Rect rect2 = PropertyDrawable.centerSquare(rect);
        // Example: for a 360 px square with 12 children, n = 360*π/3.6/12 ≈ 26. That gives a slot
        // from centreX-26 to centreX+26 and 52 px tall from the top edge.
        final int n = (int) (rect2.width() * 3.141592653589793 / 3.5999999046325684 / getChildCount());
        final int n2 = rect2.centerX() - n;
        final int n3 = n + rect2.centerX();
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setBoundsAndPivot(n2, rect2.top, n3, rect2.top + (n << 1));
        }
    }
}
