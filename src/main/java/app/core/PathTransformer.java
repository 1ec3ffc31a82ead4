/*
 * Base for transforms that apply a matrix to a path; each instance carries its own reusable
 * Matrix.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix matrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
