/*
 * D-pad and menu keys on the tiles of two home screens; the constructor used sets the kind.
 * Kind 0, a tile of KidsHomeFragment's app grid (three columns, two rows, six apps a page): left
 * on the first column shows the page before, with focus on the same row's last column, and right
 * on the page's last column (or its last tile) shows the page after, with focus on the same row's
 * first column; at the first or last page the key goes on to the normal focus search.
 * Kind 1, a tile of DockHomeFragment's dock: while a dock move of the tile's app runs (the fragment's
 * pendingTask), left and right move the app one place and OK, Enter or Back ends the move; the
 * menu key opens the tile's dock menu, as a long click does. Moves act on key-down and the rest on
 * key-up; every other key goes on to the normal focus search.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TileKeyListener implements View.OnKeyListener {
    public final int kind;

    // Kind 0.
    public final int column;
    public final int index;
    public final List pageApps;
    public final int page;
    public final int pageCount;
    public final KidsHomeFragment owner;
    public final int row;

    // Kind 1.
    public final DockHomeFragment dock;
    public final Context context;
    public final TextView hint;
    public final ViewGroup container;
    public final Object item;
    public final ArrayList dockItems;
    public final ArrayList tiles;
    public final ImageView icon;
    public final String label;
    public final int itemSize;
    public final Drawable background;

    public TileKeyListener(int column, int index, List pageApps, int page, int pageCount, KidsHomeFragment owner, int row) {
        this.kind = 0;
        this.column = column;
        this.index = index;
        this.pageApps = pageApps;
        this.page = page;
        this.pageCount = pageCount;
        this.owner = owner;
        this.row = row;
        this.dock = null;
        this.context = null;
        this.hint = null;
        this.container = null;
        this.item = null;
        this.dockItems = null;
        this.tiles = null;
        this.icon = null;
        this.label = null;
        this.itemSize = 0;
        this.background = null;
    }

    public TileKeyListener(DockHomeFragment dock, Context context, TextView hint, ViewGroup container, Object item, ArrayList dockItems, ArrayList tiles, ImageView icon, String label, int itemSize, Drawable background) {
        this.kind = 1;
        this.dock = dock;
        this.context = context;
        this.hint = hint;
        this.container = container;
        this.item = item;
        this.dockItems = dockItems;
        this.tiles = tiles;
        this.icon = icon;
        this.label = label;
        this.itemSize = itemSize;
        this.background = background;
        this.column = 0;
        this.index = 0;
        this.pageApps = null;
        this.page = 0;
        this.pageCount = 0;
        this.owner = null;
        this.row = 0;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return this.kind == 0 ? turnPage(keyCode, event) : dockKey(keyCode, event);
    }

    private boolean turnPage(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this.column == 0 && this.page > 0) {
            this.owner.showPage(this.page - 1, this.row * 3 + 2, false);
            return true;
        }
        boolean lastInRow = this.column == 2 || this.index == this.pageApps.size() - 1;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && lastInRow && this.page < this.pageCount - 1) {
            this.owner.showPage(this.page + 1, this.row * 3, true);
            return true;
        }
        return false;
    }

    private boolean dockKey(int keyCode, KeyEvent event) {
        PendingTask2 move = this.dock.pendingTask;
        if (move != null && move.app == this.item) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        move.move(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1, this.tiles);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BACK:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        move.cancel();
                    }
                    return true;
                default:
                    break;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                DockHomeFragment.showDockItemMenu(this.itemSize, this.context, this.background, this.icon, this.hint,
                        this.item, this.label, this.dockItems, this.dock);
            }
            return true;
        }
        return false;
    }
}
