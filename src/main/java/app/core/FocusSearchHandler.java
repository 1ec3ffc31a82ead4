/*
 * Picks the view that focus moves to from the focused one in a direction, or null for the default:
 * leanback's BrowseFrameLayout focus-search listener.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

public interface FocusSearchHandler extends BrowseFrameLayout.OnFocusSearchListener {
    View onFocusSearch(View focused, int direction);
}
