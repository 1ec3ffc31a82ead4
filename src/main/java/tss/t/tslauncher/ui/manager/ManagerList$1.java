/*
 * A vertical LinearLayoutManager for a FocusRecyclerView that asks for the same amount of extra
 * layout space before and after the visible area: the preset il, or else one screen height.
 */
package tss.t.tslauncher.ui.manager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FocusRecyclerView;

public final class ManagerList$1 extends LinearLayoutManager {
    public final FocusRecyclerView $context;
    /** The preset extra layout space in pixels; 0 or less leaves it to the screen height. */
    public Integer il = 0;

    public ManagerList$1(FocusRecyclerView focusRecyclerView) {
        // 1 is LinearLayoutManager.VERTICAL.
        super(focusRecyclerView.getContext(), 1, false);
        this.$context = focusRecyclerView;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // A value of zero or less counts as unset.
        Integer num = il;
        if (num.intValue() <= 0) {
            num = null;
        }
        // Without a positive preset, lay out one screen height extra on each side
        int space;
        if (num != null) {
            space = num;
        } else {
            space = this.$context.getResources().getDisplayMetrics().heightPixels;
        }
        // For example, with no preset on a 1080-pixel-high display, both entries become 1080.
        extraLayoutSpace[0] = space;
        extraLayoutSpace[1] = space;
    }


}
