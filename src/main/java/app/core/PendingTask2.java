/*
 * A dock move in progress, which DockIconBinder starts from the dock menu. While it runs, left and
 * right on the icon move the app one place along the dock, in the dock's entries and in the row
 * that holds its tile; OK, Enter or Back ends the move. cancel ends it: the icon loses its move
 * border, the hint is cleared and the fragment no longer holds it.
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
import java.util.Collections;

public final class PendingTask2 implements View.OnKeyListener {
    public final HomeFragment3 fragment;
    public final ImageView icon;
    public final Drawable drawable;
    public final TextView hint;
    public final AppInfo3 app;
    public final Context context;
    public final ArrayList dockItems;

    public PendingTask2(HomeFragment3 fragment, ImageView icon, Drawable drawable, TextView hint, AppInfo3 app, Context context, ArrayList dockItems) {
        this.fragment = fragment;
        this.icon = icon;
        this.drawable = drawable;
        this.hint = hint;
        this.app = app;
        this.context = context;
        this.dockItems = dockItems;
        icon.setOnKeyListener(this);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    move(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    cancel();
                }
                return true;
            default:
                return false;
        }
    }

    /** Moves the app by step places; at either end of the dock it stays. */
    public final void move(int step) {
        int from = this.dockItems.indexOf(this.app);
        int to = from + step;
        if (from < 0 || to < 0 || to >= this.dockItems.size()) {
            return;
        }
        Collections.swap(this.dockItems, from, to);
        // The tile is the icon's ancestor whose parent holds one child a dock entry.
        View tile = this.icon;
        ViewGroup row = (ViewGroup) tile.getParent();
        while (row != null && row.getChildCount() != this.dockItems.size()) {
            tile = row;
            row = row.getParent() instanceof ViewGroup ? (ViewGroup) row.getParent() : null;
        }
        if (row != null && row.indexOfChild(tile) == from) {
            row.removeViewAt(from);
            row.addView(tile, to);
        }
        this.icon.requestFocus();
    }

    public final void cancel() {
        this.icon.setOnKeyListener(null);
        this.icon.setBackground(null);
        this.hint.setText("");
        if (this.fragment.pendingTask == this) {
            this.fragment.pendingTask = null;
        }
    }
}
