/*
 * Runnable that moves focus to a position in the app manager screen, with kind choosing the route.
 * Kind 0 focuses the item view of the appList holder at that position. Any other kind hands the
 * position to the activity's focusItemAt.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class AppManagerFocusTask implements Runnable {
    public final int kind;
    public final int position;
    public final AppManagerActivity activity;

    public AppManagerFocusTask(AppManagerActivity appManagerActivity, int position, int kind) {
        this.kind = kind;
        this.activity = appManagerActivity;
        this.position = position;
    }

    public void run() {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        switch (this.kind) {
            case 0:
                AppManagerActivity appManagerActivity = this.activity;
                RecyclerView recyclerView = appManagerActivity.appList;
                // A null appList is reported through throwUninitialized as "list"; a missing
                // holder or view leaves focus unchanged.
                if (recyclerView != null) {
                    int focusOffset = this.position;
                    findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(focusOffset);
                    if (findViewHolderForAdapterPosition != null) {
                        View view = findViewHolderForAdapterPosition.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    break;
                }
                AppHelpers2.throwUninitialized("list");
                throw null;
            default:
                AppManagerActivity activity = this.activity;
                int focusIndex = this.position;
                int mode = AppManagerActivity.defaultIndex;
                activity.focusItemAt(focusIndex);
                break;
        }
    }
}
