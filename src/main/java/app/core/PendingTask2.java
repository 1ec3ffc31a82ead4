/*
 * A dock move in progress, which the dock menu's move item (DockIconBinder) starts: the app, its
 * tile's icon and the tile's own background, the label over the dock and the dock's entries.
 * While it runs, the tile's key listener (TileKeyListener) moves the app one place at a time and
 * ends the move. move swaps the app with its neighbour in the dock's entries, in the dock row and
 * in the list of its tiles; cancel ends the move: the tile gets its background back, the label
 * shows the app's name again and the fragment no longer holds the move.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingTask2 {
    public final DockHomeFragment fragment;
    public final ImageView icon;
    /** The tile's background from before the move, which the move border replaced. */
    public final Drawable background;
    public final TextView hint;
    public final AppInfo3 app;
    public final Context context;
    public final ArrayList dockItems;

    public PendingTask2(DockHomeFragment fragment, ImageView icon, Drawable background, TextView hint, AppInfo3 app, Context context, ArrayList dockItems) {
        this.fragment = fragment;
        this.icon = icon;
        this.background = background;
        this.hint = hint;
        this.app = app;
        this.context = context;
        this.dockItems = dockItems;
    }

    /**
     * Moves the app by step places (-1 or 1); at either end of the dock it stays and false is
     * returned. The tile at an entry's index in the row is that entry's, and the tiles trade
     * layout params, so the row's margins stay where they were.
     */
    public final boolean move(int step, List tiles) {
        int from = this.dockItems.indexOf(this.app);
        int to = from + step;
        if (from < 0 || to < 0 || to >= this.dockItems.size()) {
            return false;
        }
        Collections.swap(this.dockItems, from, to);
        View tile = this.icon;
        if (tile.getParent() instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) tile.getParent();
            View other = row.getChildAt(to);
            if (other != null && row.indexOfChild(tile) == from) {
                ViewGroup.LayoutParams tileParams = tile.getLayoutParams();
                ViewGroup.LayoutParams otherParams = other.getLayoutParams();
                row.removeView(tile);
                row.addView(tile, to, otherParams);
                other.setLayoutParams(tileParams);
            }
        }
        if (tiles != null && from < tiles.size() && to < tiles.size()) {
            Collections.swap(tiles, from, to);
        }
        tile.requestFocus();
        // The label follows the tile to its new place.
        tile.post(new ViewTask2(tile, this.hint, this.fragment, 1));
        return true;
    }

    public final void cancel() {
        this.icon.setBackground(this.background);
        this.hint.setText(this.app.label);
        if (this.fragment.pendingTask == this) {
            this.fragment.pendingTask = null;
        }
    }
}
