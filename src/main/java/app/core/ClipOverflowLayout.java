/*
 * Lets children paint up to overflowX pixels beyond the left and right edges and overflowY beyond
 * top and bottom, replacing the default clipping with a wider clip applied only while children
 * draw.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/** Same as a plain FrameLayout (measure policy untouched) but draws its children inside an overflow clip region. */
public final class ClipOverflowLayout extends FrameLayout {
    public final int overflowX, overflowY;

    public ClipOverflowLayout(Context ctx, int ox, int oy) {
        super(ctx);
        overflowX = ox; overflowY = oy;
        setClipChildren(false);     // disable built-in clipping so our larger clip shows
        setClipToPadding(false);
    }

    @Override public final void dispatchDraw(Canvas c) {
        // Restoring to this count afterwards keeps the widened clip out of whatever the parent
        // draws next.
        int save = c.save();
        // Allow drawing up to overflow px beyond each edge.
        c.clipRect(-overflowX, -overflowY, getWidth() + overflowX, getHeight() + overflowY);
        super.dispatchDraw(c);
        c.restoreToCount(save);
    }
}
