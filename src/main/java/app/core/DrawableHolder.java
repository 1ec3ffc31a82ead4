/*
 * Mutable slot for a drawable, a weak reference, a position and a size hint. EMPTY is one shared
 * instance whose drawable is null.
 */
package app.core;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class DrawableHolder {
    public static final DrawableHolder EMPTY;
    public Drawable drawable;
    public WeakReference drawableRef;
    public int position;
    public int sizeHint;

    static {
        DrawableHolder holder = new DrawableHolder();
        holder.drawable = null;
        EMPTY = holder;
    }
}
