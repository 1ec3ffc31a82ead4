/*
 * A list that remembers which item held focus (focusedPosition) and the direction focus last
 * moved in. After each layout, while focus restoring is on, it posts a RunnableTask that gives
 * focus back to that item, or to the nearest visible one, when the list has lost focus to nothing.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public class FocusRecyclerView extends DpadRecyclerView {
    public int focusedPosition = -1;
    public int lastFocusDirection;
    public boolean focusRestoreEnabled = true;
    public final RunnableTask restoreFocus = new RunnableTask(0, this);

    public FocusRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != -1) {
            this.focusedPosition = position;
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        this.lastFocusDirection = direction;
        return super.focusSearch(focused, direction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.focusRestoreEnabled) {
            removeCallbacks(this.restoreFocus);
            post(this.restoreFocus);
        }
    }
}
