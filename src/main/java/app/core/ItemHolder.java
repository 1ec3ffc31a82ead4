/*
 * The holder of one item view in the launcher's RecyclerView lists: a plain RecyclerView.ViewHolder
 * that adapters create directly around their item view or extend with the parts they bind.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View view) {
        super(view);
    }
}
