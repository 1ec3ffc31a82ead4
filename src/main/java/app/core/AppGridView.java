/*
 * A grid of app tiles. A grid that is not scrollable is laid out inside a page that scrolls, so it
 * hands nested scrolling to that page instead of scrolling itself.
 */
package app.core;

import android.content.Context;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public class AppGridView extends DpadRecyclerView {
    public final boolean scrollable;

    public AppGridView(Context context, boolean scrollable) {
        super(context);
        this.scrollable = scrollable;
        setNestedScrollingEnabled(scrollable);
    }
}
