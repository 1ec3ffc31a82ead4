/*
 * One Runnable type whose kind field selects one of several UI actions, most of which move focus
 * to an item chosen by position. The target is cast to the class that the kind expects, so a kind
 * paired with the wrong target fails with a ClassCastException at run time. The kinds cover a grid
 * card, the channel and permission lists, the key-mapping screen, the spotlight fragment,
 * audio-focus and index callbacks, a player event and, for any other kind, a side sheet.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.List;

import app.core.ViewHolder;
import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class FocusRequestTask implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * Always builds kind 3 with the player as target; flag is not stored.
     */
    public FocusRequestTask(VideoPlayer playerImpl, int position, boolean flag) {
        this.kind = 3;
        this.target = playerImpl;
        this.position = position;
    }

    public FocusRequestTask(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    public void run() {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        View card = null;
        MediaCardView mediaCardView = null;
        switch (this.kind) {
            // Looks up the holder at position and focuses the inner card only when the holder's
            // item view is a MediaCardView; a missing holder, another view type or a null
            // inner card does nothing.
            case 0:
                AppGridView appGridView = (AppGridView) this.target;
                findViewHolderForAdapterPosition = appGridView.findViewHolderForAdapterPosition(this.position);
                View view = findViewHolderForAdapterPosition != null ? findViewHolderForAdapterPosition.itemView : null;
                if (view instanceof MediaCardView) {
                    mediaCardView = (MediaCardView) view;
                    card = mediaCardView;
                }
                if (card != null) {
                    View innerCard = mediaCardView.getCard();
                    if (innerCard != null) {
                        innerCard.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            // Passes position to the AudioFocusCompat listener as the focus-change value.
            case 1:
                ((AudioFocusCompat) this.target).listener.onAudioFocusChange(this.position);
                return;
            // A null list is reported through throwUninitialized as "list"; a missing holder or
            // item view leaves focus where it is.
            case 2:
                RecyclerView recyclerView = ((ChannelsManagerActivity) this.target).list;
                if (recyclerView != null) {
                    findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                    if (findViewHolderForAdapterPosition != null) {
                        View itemView = findViewHolderForAdapterPosition.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                            return;
                        }
                    }
                    return;
                }
                AppHelpers2.throwUninitialized("list");
                throw null;
            case 3:
                VideoPlayer playerImpl = (VideoPlayer) this.target;
                // position must be a valid renderer index, because the renderer's type is read
                // through the wrapped ExoPlayer. Its analytics collector (media3 1.4) has no
                // renderer-readiness event (1033) for its listeners, so none is sent.
                int slotIndex = playerImpl.player.getRendererType(this.position);
                return;
            case 4:
                KeyMappingsActivity keyMappingsActivity = (KeyMappingsActivity) this.target;
                List list = KeyMappingsActivity.links;
                List focusableChildren = keyMappingsActivity.getFocusableChildren();
                // Clamps position to the last focusable child, so 4 children and position 7 give
                // index 3; with no children last is -1, and focus moves only if getOrNull returns
                // a view.
                int last = focusableChildren.size() - 1;
                View child = (View) ListUtils.getOrNull(this.position > last ? last : this.position, focusableChildren);
                if (child != null) {
                    child.requestFocus();
                    return;
                }
                return;
            // Acts only when focus is absent, on the scroller, on the recorded focusedView, inside
            // the content layout, or inside the sidebar while no load is pending; focus anywhere
            // else is left alone.
            case 5:
                SpotlightFragment spotlightFragment = (SpotlightFragment) this.target;
                View findFocus;
                if (spotlightFragment.getView() != null) {
                    findFocus = spotlightFragment.getView().findFocus();
                } else {
                    findFocus = null;
                }
                if (findFocus == null || findFocus == spotlightFragment.scroller || findFocus == spotlightFragment.focusedView || ((spotlightFragment.contentLayout != null && SpotlightFragment.isDescendant(findFocus, spotlightFragment.contentLayout)) || (!spotlightFragment.focusPending && spotlightFragment.sidebarPanel != null && SpotlightFragment.isDescendant(findFocus, spotlightFragment.sidebarPanel)))) {
                    ViewGroup findVisibleRow = spotlightFragment.rowsLayout != null ? SpotlightFragment.findVisibleRow(spotlightFragment.rowsLayout) : null;
                    if (findVisibleRow != null) {
                        card = findVisibleRow.getChildAt(0);
                    }
                    if (card != null) {
                        // Skips requestFocus when the first child of the visible row already has
                        // focus, but still records that child as focusedView.
                        if (card != findFocus) {
                            card.requestFocus();
                        }
                        spotlightFragment.focusedView = card;
                        return;
                    } else if (this.position > 0) {
                        spotlightFragment.postFocus(this.position - 1);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Clamps position to the last child, so 5 children and position 9 focus index 4; when
            // that child is null, as with an empty list where the index becomes -1, it falls back
            // to child 0.
            case 6:
                PermissionCenterActivity permissionCenterActivity = (PermissionCenterActivity) this.target;
                ViewGroup viewGroup = permissionCenterActivity.list;
                if (viewGroup != null) {
                    int index = this.position;
                    int lastIndex = viewGroup.getChildCount() - 1;
                    if (index > lastIndex) {
                        index = lastIndex;
                    }
                    View childAt = viewGroup.getChildAt(index);
                    if (childAt == null) {
                        ViewGroup fallbackList = permissionCenterActivity.list;
                        if (fallbackList != null) {
                            childAt = fallbackList.getChildAt(0);
                        } else {
                            AppHelpers2.throwUninitialized("list");
                            throw null;
                        }
                    }
                    if (childAt != null) {
                        childAt.requestFocus();
                        return;
                    }
                    return;
                }
                AppHelpers2.throwUninitialized("list");
                throw null;
            case 7:
                ((CommonUtils) this.target).onIndexChanged(this.position);
                return;
            // Any other kind treats the target as a SideSheetBehavior and settles its sheet to the
            // state in position; the behaviour's view reference and settle method are not public,
            // so this goes through setState.
            default:
                ((SideSheetBehavior) this.target).setState(this.position);
                return;
        }
    }
}
