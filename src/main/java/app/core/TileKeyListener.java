/*
 * Turns the pages of KidsHomeFragment's app grid (three columns, two rows, six apps a page) with
 * the D-pad: left on a tile of the first column shows the page before, with focus on the same
 * row's last column, and right on the page's last column (or its last tile) shows the page after,
 * with focus on the same row's first column. At the first or last page, and for every other key,
 * the key is left to the normal focus search.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

public final class TileKeyListener implements View.OnKeyListener {
    public final int column;
    public final int index;
    public final List pageApps;
    public final int page;
    public final int pageCount;
    public final KidsHomeFragment owner;
    public final int row;

    public TileKeyListener(int column, int index, List pageApps, int page, int pageCount, KidsHomeFragment owner, int row) {
        this.column = column;
        this.index = index;
        this.pageApps = pageApps;
        this.page = page;
        this.pageCount = pageCount;
        this.owner = owner;
        this.row = row;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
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
}
