/*
 * Told when the grid lays out a child: laying out the first item updates the fragment's title
 * transition for the current selection.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

public final class ChildLaidOutListener implements OnChildLaidOutListener {
    public final VerticalGridFragment fragment;

    public ChildLaidOutListener(VerticalGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        if (position == 0) {
            this.fragment.updateTransition();
        }
    }
}
