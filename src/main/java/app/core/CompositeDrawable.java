/*
 * Combines a fixed array of PropertyDrawable children into one drawable. The constructor gets them
 * from createChildren, sets this object as each child's callback, then passes them to
 * attachChildren. Drawing runs the superclass draw and then each child. Bounds, level and
 * start/stop are pushed down to every child. The level given to setValue is also the value
 * getValue returns, and isRunning is true while any child or the superclass reports running.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

// Drawable that forwards drawing, bounds, level and animation to a fixed set of child drawables.
public abstract class CompositeDrawable extends PropertyDrawable {

    public final PropertyDrawable[] children;

    public CompositeDrawable() {
        // createChildren runs inside the superclass constructor, so a subclass override executes
        // before that subclass's own field initializers have run.
        children = createChildren();
        for (PropertyDrawable child : children) {
            child.setCallback(this);
        }
        attachChildren(children);
    }

    public abstract PropertyDrawable[] createChildren();

    public void attachChildren(PropertyDrawable... children) {}

    public final PropertyDrawable getChild(int index) {
        return children == null ? null : children[index];
    }

    public final int getChildCount() {
        return children == null ? 0 : children.length;
    }

    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (PropertyDrawable child : children) {
                // Restoring to the saved count undoes any transform or clip a child leaves behind,
                // so the next child starts from the same canvas state.
                int checkpoint = canvas.save();
                child.draw(canvas);
                canvas.restoreToCount(checkpoint);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    @Override
    public final void drawContent(Canvas canvas) {}

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every child receives exactly the composite's bounds, not a sub-rectangle.
        for (PropertyDrawable child : children) {
            child.setBounds(bounds);
        }
    }

    public int level;

    @Override
    public final void setValue(int level) {
        this.level = level;
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setValue(level);
        }
    }

    @Override
    public final int getValue() {
        return level;
    }

    @Override
    public final boolean isRunning() {
        return AnimatedDrawable.anyRunning(children) || super.isRunning();
    }

    @Override
    public final void start() {
        super.start();
        for (PropertyDrawable child : children) {
            child.start();
        }
    }

    @Override
    public final void stop() {
        super.stop();
        for (PropertyDrawable child : children) {
            child.stop();
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        // No animator of its own; animation comes from start and stop on the children.
        return null;
    }

}
