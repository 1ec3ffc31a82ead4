/*
 * RecyclerView adapter for a settings list of titles with optional subtitles and icons. Each row
 * is inflated from the host's context. Rows that isItemEnabled rejects are bound but given zero
 * size, which hides them while keeping their positions.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class SettingsListAdapter extends RecyclerBaseAdapter {
    public final PopupAnchor host;
    public final String[] titles;
    public final String[] subtitles;
    public final Drawable[] icons;

    public SettingsListAdapter(PopupAnchor host, String[] titles, Drawable[] icons) {
        this.host = host;
        this.titles = titles;
        // Subtitles start out all null, so every row has its subtitle hidden until one is set.
        // icons is indexed by the same positions and must have at least titles.length entries.
        this.subtitles = new String[titles.length];
        this.icons = icons;
    }

    public final boolean isItemEnabled(int position) {
        PopupAnchor host = this.host;
        // With no player, every row is disabled.
        if (host.player == null) {
            return false;
        }
        switch (position) {
            case 0:
                // Row 0 needs isApiAtLeast(13), row 1 needs both 30 and 29, and every later row is
                // always enabled.
                return ((ChoiceBase) host.player).isApiAtLeast(13);
            case 1:
                return ((ChoiceBase) host.player).isApiAtLeast(30) && ((ChoiceBase) host.player).isApiAtLeast(29);
            default:
                return true;
        }
    }

    @Override
    public final int getItemCount() {
        return this.titles.length;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        SettingsItemHolder holder2 = (SettingsItemHolder) holder;
        View itemView = holder2.itemView;
        // Rows that are not available collapse to zero size
        if (isItemEnabled(i)) {
            // Layout params are set on every bind because holders are recycled, so a row that was
            // collapsed earlier must get full size back. -1 and -2 are the Android MATCH_PARENT
            // and WRAP_CONTENT values.
            itemView.setLayoutParams(new ChildLayoutParams(-1, -2));
        } else {
            itemView.setLayoutParams(new ChildLayoutParams(0, 0));
        }
        TextView titleView = holder2.titleView;
        ImageView iconView = holder2.iconView;
        TextView subtitleView = holder2.subtitleView;
        titleView.setText(this.titles[i]);
        String str = this.subtitles[i];
        if (str == null) {
            // GONE removes the view from layout.
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(str);
        }
        Drawable drawable = this.icons[i];
        if (drawable == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PopupAnchor host = this.host;
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        return new SettingsItemHolder(host, LayoutInflater.from(host.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
    }

    @Override
    public final long getItemId(int i) {
        // A row's id is simply its position.
        return i;
    }
}
