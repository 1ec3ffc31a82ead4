/*
 * Handles D-pad and menu keys for views on the KidsHomeFragment home screen, with `kind` choosing
 * one of three behaviours. Kinds 0 and 1 belong to items in a list, and kind 2 to a view that
 * holds a SwitchingCallback. Movement is handled only on key-down. Moves off the edge of a list
 * are passed to `host.shiftView` with -1, 0 or +1. Moves inside a list return false, so the view
 * system's normal focus search handles them. The `host` fields `focusRowIndex`, `rowViews`,
 * `selectedRow` and `rowFocusables` are read but never written here.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class KeyNavListener implements View.OnKeyListener {
    public final KidsHomeFragment host;
    /**
     * Position of this view in its list. It is compared with 0 and with the list's last index to
     * detect the left and right edges.
     */
    public final int index;
    /**
     * Holds the item List for kinds 0 and 1 and the SwitchingCallback for kind 2. `onKey` casts it
     * by `kind`, so a mismatched pairing would throw ClassCastException.
     */
    public final Object data;
    public final int kind;

    public KeyNavListener(KidsHomeFragment host, int index, List items, int kind) {
        this.kind = kind;
        this.host = host;
        this.index = index;
        this.data = items;
    }

    /**
     * This constructor fixes `kind` at 2, which `onKey` handles in its default branch.
     */
    public KeyNavListener(SwitchingCallback callback, KidsHomeFragment host, int index) {
        this.kind = 2;
        this.data = callback;
        this.host = host;
        this.index = index;
    }

    // Key codes 19..22 are D-pad up, down, left and right; 82 is the menu key.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only 0 and 1 are matched explicitly, so 2 and any other value take the callback branch.
        switch (this.kind) {
            case 0: {
                List list = (List) this.data;
                // Action 0 is ACTION_DOWN. Acting only on the press keeps the release from
                // repeating the move.
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        case 19:
                            // While the channel rows are scrolled past their first row, Up goes
                            // back into them (moveFocusDown shows the rows). Focus moves to the
                            // top of the screen (resetFocus) only once `focusRowIndex` is 0. Both
                            // cases consume the key.
                            if (this.host.focusRowIndex > 0) {
                                this.host.moveFocusDown();
                                return true;
                            }
                            this.host.resetFocus();
                            return true;
                        case 20:
                            PS.lI(view);
                            // Down always hands off with direction 0, whatever the index.
                            this.host.shiftView(view, 0);
                            return true;
                        case 21:
                            // Left is consumed only on the first item. On any other index it falls
                            // through to false, so normal focus search moves to the left
                            // neighbour.
                            if (this.index == 0) {
                                PS.lI(view);
                                this.host.shiftView(view, -1);
                                return true;
                            }
                            break;
                        case 22:
                            // Right hands off only when `index` equals
                            // `ArrayUtils.lastIndex(list)`. Otherwise the key is not consumed.
                            if (this.index == ArrayUtils.lastIndex(list)) {
                                PS.lI(view);
                                this.host.shiftView(view, 1);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
            case 1: {
                List list2 = (List) this.data;
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        case 19: {
                            ArrayList arrayList = this.host.rowViews;
                            int selectedRow = this.host.selectedRow;
                            // Focus returns to the row at `selectedRow`. A negative value, such as
                            // -1, is clamped to row 0. If no row comes back, nothing is focused,
                            // but the key is still consumed.
                            View row = (FrameLayout) ListUtils.getOrNull(selectedRow >= 0 ? selectedRow : 0, arrayList);
                            if (row != null) {
                                row.requestFocus();
                            }
                            return true;
                        }
                        case 20:
                            PS.lI(view);
                            this.host.shiftView(view, 0);
                            return true;
                        case 21:
                            if (this.index == 0) {
                                // Only leave to the left when none of the left-side views is visible
                                boolean anyVisible = false;
                                // Each entry of `rowFocusables` (the channel cards left of the
                                // tiles) is cast to View. An entry of any other type would throw
                                // here.
                                for (Object item : this.host.rowFocusables) {
                                    if (((View) item).getVisibility() == 0) {
                                        anyVisible = true;
                                        break;
                                    }
                                }
                                if (!anyVisible) {
                                    PS.lI(view);
                                    this.host.shiftView(view, -1);
                                    return true;
                                }
                            }
                            break;
                        case 22:
                            if (this.index == ArrayUtils.lastIndex(list2)) {
                                PS.lI(view);
                                this.host.shiftView(view, 1);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
            default: {
                SwitchingCallback callback = (SwitchingCallback) this.data;
                KidsHomeFragment kidsHomeFragment = this.host;
                // The menu key is checked before the action test and is consumed on both press and
                // release. The callback fires only on a release that was not canceled, so one
                // press triggers it at most once.
                if (keyCode == 82) {
                    if (event.getAction() == 1 && !event.isCanceled()) {
                        PS.lI(view);
                        callback.invoke(view);
                    }
                    return true;
                }
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        // Same Up handling as kind 1: focus returns to the selected row, clamped
                        // to 0.
                        case 19: {
                            ArrayList arrayList2 = kidsHomeFragment.rowViews;
                            int selectedRow = kidsHomeFragment.selectedRow;
                            View row = (FrameLayout) ListUtils.getOrNull(selectedRow >= 0 ? selectedRow : 0, arrayList2);
                            if (row != null) {
                                row.requestFocus();
                            }
                            return true;
                        }
                        case 20:
                            PS.lI(view);
                            kidsHomeFragment.shiftView(view, 0);
                            return true;
                        // Kind 2 has no right-edge case, so Right returns false and is left to
                        // normal focus search.
                        case 21:
                            if (this.index == 0) {
                                PS.lI(view);
                                kidsHomeFragment.shiftView(view, -1);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        }
    }
}
