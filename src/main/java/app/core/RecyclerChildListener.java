/*
 * Told by the lite home screen's app row when focus moves into a view inside the row's pivot
 * item; it rescales the cards so that the focused one stands out.
 */
package app.core;

import android.view.View;

public final class RecyclerChildListener {
    public final HomeFragment2 fragment;

    public RecyclerChildListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onFocusChanged(View view) {
        this.fragment.updateFocusScale();
    }
}
