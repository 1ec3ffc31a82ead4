/*
 * Told by the lite home screen's app row when another card becomes the selected one; it rescales
 * the cards so that the selected, focused one stands out.
 */
package app.core;

import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class RecyclerSelectionListener implements DpadRecyclerView.OnSelectionListener {
    public final HomeFragment2 fragment;

    public RecyclerSelectionListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(DpadRecyclerView parent, View child, int position) {
        this.fragment.updateFocusScale();
    }
}
