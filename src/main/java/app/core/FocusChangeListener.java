/*
 * A single global focus listener whose `type` selects which screen it serves. `target` is cast to
 * that screen's class, so a mismatched pair throws `ClassCastException` on the first focus change.
 * Each handler reacts to the newly focused view: it records grid positions of focused cards,
 * scrolls rows into view, expands or collapses a sidebar, or remembers focus keys per group.
 * Handlers return early whenever a needed view or controller is still null.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final int type;
    public final Object target;

    public FocusChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (type) {
            case 0:
                onAddAppsFocusChanged(oldFocus, newFocus);
                return;
            case 1:
                onHomeRowsFocusChanged(oldFocus, newFocus);
                return;
            case 2:
                onHomeFocusChanged(oldFocus, newFocus);
                return;
            case 3:
                onManageFavoritesFocusChanged(oldFocus, newFocus);
                return;
            case 4:
                onSpotlightFocusChanged(oldFocus, newFocus);
                return;
            default:
                onFocusGroupFocusChanged(oldFocus, newFocus);
                return;
        }
    }

    /**
     * Only a focus whose direct parent is a card sitting directly in `appGrid` updates
     * `focusIndex`; a negative adapter position is ignored.
     */
    private void onAddAppsFocusChanged(View oldFocus, View newFocus) {
        AddAppsFragment fragment = (AddAppsFragment) target;
        ViewParent focusParent = newFocus != null ? newFocus.getParent() : null;
        MediaCardView card = focusParent instanceof MediaCardView ? (MediaCardView) focusParent : null;
        if (card == null) return;
        AppGridView grid = fragment.appGrid;
        if (grid != null) {
            if (!(card.getParent() == grid)) return;
            int position = grid.getChildAdapterPosition(card);
            if (position < 0) return;
            fragment.focusIndex = position;
        }
    }

    private void onHomeRowsFocusChanged(View oldFocus, View newFocus) {
        DockHomeFragment fragment = (DockHomeFragment) target;
        View container = fragment.getRowsContainer();
        if (container == null || newFocus == null) return;
        RowsController rc = fragment.getOverlayHost();
        if (rc == null) return;
        View anchor = rc.anchorView;
        if (anchor == null) return;
        ViewParent p;
        // Walk up the hierarchy until the anchor or the root is reached.
        for (p = newFocus.getParent(); p != null && p != anchor; p = p.getParent()) {
        }
        // Scrolls only when the focus is inside the anchor or is the anchor itself, and only while
        // the rows container is attached.
        if (!(p != null)) {
            if (!(newFocus == anchor)) return;
        }
        if (!container.isAttachedToWindow()) return;
        fragment.scrollToReveal(newFocus);
    }

    private void onHomeFocusChanged(View oldFocus, View newFocus) {
        HomeFragment fragment = (HomeFragment) target;
        LazyValue2 channelOrderCache = HomeFragment.CHANNEL_ORDER_CACHE;
        // Runs on every focus change, including a null new focus.
        fragment.showFocusHint(newFocus);
    }

    /**
     * `arrangeGrid` must already be set, otherwise `throwUninitialized` ends the call. A card in
     * that grid sets `focusIndex`; otherwise `addGrid` must be set, and a card in it sets
     * `addIndex`.
     */
    private void onManageFavoritesFocusChanged(View oldFocus, View newFocus) {
        ManageFavoritesActivity activity = (ManageFavoritesActivity) target;
        RegexPattern diacriticPattern = ManageFavoritesActivity.diacriticPattern;
        ViewParent focusParent = newFocus != null ? newFocus.getParent() : null;
        MediaCardView card = focusParent instanceof MediaCardView ? (MediaCardView) focusParent : null;
        if (card == null) return;
        Object p = card.getParent();
        RecyclerView rv = activity.arrangeGrid;
        if (rv == null) {
            AppHelpers2.throwUninitialized("arrangeGrid");
            throw null;
        }
        if (AppHelpers2.equalsNullSafe(p, rv)) {
            rv = activity.arrangeGrid;
            if (rv != null) {
                int position = rv.getChildAdapterPosition(card);
                if (position < 0) return;
                activity.focusIndex = position;
                return;
            } else {
                AppHelpers2.throwUninitialized("arrangeGrid");
                throw null;
            }
        }
        rv = activity.addGrid;
        if (rv != null) {
            if (!AppHelpers2.equalsNullSafe(p, rv)) return;
            rv = activity.addGrid;
            if (rv != null) {
                int position = rv.getChildAdapterPosition(card);
                if (position < 0) return;
                activity.addIndex = position;
                return;
            } else {
                AppHelpers2.throwUninitialized("addGrid");
                throw null;
            }
        }
        AppHelpers2.throwUninitialized("addGrid");
        throw null;
    }

    private void onSpotlightFocusChanged(View oldFocus, View newFocus) {
        SpotlightFragment fragment = (SpotlightFragment) target;
        // A remembered `focusedView` is dropped as soon as focus lands on a different view.
        if (newFocus != null && newFocus != fragment.focusedView) fragment.focusedView = null;
        if (newFocus == null) return;
        // Outside sidebar mode, any focus simply scrolls into view.
        if (fragment.readMode() != DesktopScreenId.SIDEBAR) {
            fragment.scrollToView(newFocus, true);
            return;
        }
        LinearLayout sl = fragment.sidebarPanel;
        if (sl == null) return;
        if (SpotlightFragment.isDescendant(newFocus, sl)) {
            // Focus inside the sidebar expands it, and remembers the navigation view only while
            // an arrow key was pressed (focusPending).
            if (fragment.focusPending) fragment.lastFocusedNav = newFocus;
            fragment.setExpanded(true, true);
            return;
        }
        LinearLayout rl = fragment.rowsLayout;
        if (rl == null) return;
        if (!SpotlightFragment.isDescendant(newFocus, rl)) return;
        // Focus inside the rows collapses the sidebar, becomes the new anchor and is scrolled into
        // view.
        fragment.focusAnchor = newFocus;
        fragment.setExpanded(false, true);
        fragment.scrollToView(newFocus, true);
    }

    private void onFocusGroupFocusChanged(View oldFocus, View newFocus) {
        FocusGroupLayout layout = (FocusGroupLayout) target;
        if (newFocus == null) return;
        ViewParent p = newFocus.getParent();
        // Climbs the ancestors to confirm that the new focus lies inside this layout before any
        // state is stored.
        while (p != null && p != layout) {
            p = p.getParent();
        }
        if (!(p != null)) return;
        String focusKey = layout.findFocusKey(newFocus);
        if (focusKey == null) return;
        // The key is split around ':' into a group part and a value part. The remembered value,
        // any index and `lastKey` (which keeps the full key) are stored before the optional
        // callback sees the group and value.
        String k = StringUtils.substringBefore(':', focusKey);
        String v = StringUtils.substringAfter(focusKey, ':', focusKey);
        layout.memory.put(k, v);
        Number index = layout.findFocusIndex(newFocus);
        if (index != null) {
            Integer boxedIndex = index.intValue();
            layout.indices.put(k, boxedIndex);
        }
        layout.lastKey = focusKey;
        PairMapper callback = layout.onFocusKey;
        if (callback == null) return;
        callback.apply(k, v);
    }
}
