/*
 * The header of the grid home screen in normal mode: one item, the given view (preview card and
 * channel rows), placed ahead of the app adapter.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View header;

    public HeaderAdapter(View header) {
        this.header = header;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
