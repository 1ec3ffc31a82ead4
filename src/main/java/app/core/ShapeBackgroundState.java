/*
 * The stroke of a button's shape layer as its helper sets it: width in pixels and colours by
 * state. The drawable takes them up on its next state change or draw.
 */
package app.core;

import android.content.res.ColorStateList;

public final class ShapeBackgroundState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
