/*
 * Holder with final fields that pairs a bitmap with nine float drawing values. The constructor
 * stores each argument as given and keeps the same bitmap reference, with no copying, range checks
 * or defaults.
 */
package app.core;

import android.graphics.Bitmap;

// A bitmap together with the float parameters used to draw it.
public final class BitmapParams {
    public final Bitmap bitmap;
    public final float scaleX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float alpha;
    public final float elevation;

    /**
     * Nine floats in a row mean that swapped arguments still compile. Pass them in declared order:
     * X before Y for scale and translate, then rotation, pivot, alpha and elevation.
     */
    public BitmapParams(Bitmap bitmap,
             float scaleX, float scaleY,
             float translateX, float translateY,
             float rotation, float pivotX,
             float pivotY, float alpha,
             float elevation) {
        this.bitmap = bitmap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.alpha = alpha;
        this.elevation = elevation;
    }
}
