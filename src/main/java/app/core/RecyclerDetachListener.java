/*
 * One-shot callback: when the event is for its own position, it unregisters itself from the
 * owner's recycler detach list and asks callback to refresh the holder.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.ViewHolder;

public final class RecyclerDetachListener extends RecyclerCallback {
    public final Owner owner;
    public final int position;
    public final ViewWrapper callback;

    public RecyclerDetachListener(Owner owner, int i, ViewWrapper callback) {
        this.owner = owner;
        this.position = i;
        this.callback = callback;
    }

    @Override
    public final void onHolderDraw(RecyclerView parent, ViewHolder holder, int i) {
        // Events for other positions are ignored and leave the listener registered.
        if (i == this.position) {
            VerticalRecycler rect = this.owner.recycler;
            ArrayList functions = rect.detachListeners;
            // A null list means there is nothing to unregister, but the refresh still runs.
            if (functions != null) {
                functions.remove(this);
            }
            this.callback.postRefresh(holder);
        }
    }
}
