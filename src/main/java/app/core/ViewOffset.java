/*
 * Mutable holder pairing a view with an x and y offset.
 */
package app.core;

import android.view.View;

public final class ViewOffset {
    public View target;
    public float offsetX;
    public float offsetY;
}
