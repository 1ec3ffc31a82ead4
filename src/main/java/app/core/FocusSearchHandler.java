/*
 * Picks the view that focus moves to from the focused one in a direction, or null for the default.
 */
package app.core;

import android.view.View;

public interface FocusSearchHandler {
    View onFocusSearch(View focused, int direction);
}
