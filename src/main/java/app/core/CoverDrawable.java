/*
 * The drawable behind a coverflow row, which widens at its start and end edges by the spans the
 * animator sets; the animator invalidates it when a span changes.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class CoverDrawable extends Drawable {
    public float spanStart;
    public float spanEnd;
}
