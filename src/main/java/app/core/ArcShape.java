/*
 * Adds an elliptical arc to a path in the path's untransformed space. The path is mapped through
 * the inverse of the given matrix, the arc is appended, and the result is mapped back. Callers set
 * startAngle and sweepAngle before transform runs.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends PathTransformer {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Shared by every instance and overwritten on each transform call.
     */
    public static final RectF scratchRect = new RectF();

    public float startAngle;
    public float sweepAngle;

    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transform(Matrix matrix, Path path) {
        float right;
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);

        right = this.right;
        float bottom = this.bottom;
        RectF rect = scratchRect;
        rect.set(this.left, this.top, right, bottom);

        // A forceMoveTo of false joins the arc to the path's last point with a straight line.
        path.arcTo(rect, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
