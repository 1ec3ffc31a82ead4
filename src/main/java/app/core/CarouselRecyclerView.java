/*
 * A horizontal row of cards. Pressing left on its first item moves focus to the view set with
 * setLeftExit, and children may draw past the row's left and right edges by the horizontal clip
 * outset.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public class CarouselRecyclerView extends DpadRecyclerView {
    public View leftExit;
    public int clipHorizontalOutsetPx;

    public CarouselRecyclerView(Context context) {
        super(context);
        q().setOrientation(HORIZONTAL);
    }

    public final void setLeftExit(View view) {
        this.leftExit = view;
    }

    public final void setClipHorizontalOutsetPx(int px) {
        this.clipHorizontalOutsetPx = px;
        invalidate();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View exit = this.leftExit;
        if (direction == View.FOCUS_LEFT && exit != null && focused != null) {
            View child = findContainingItemView(focused);
            if (child != null && getChildAdapterPosition(child) == 0) {
                return exit;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int outset = this.clipHorizontalOutsetPx;
        int save = canvas.save();
        canvas.clipRect(getScrollX() - outset, getScrollY(), getScrollX() + getWidth() + outset, getScrollY() + getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
