/*
 * The player's track list in the settings popup: row 0 picks the automatic choice (Auto for
 * audio, None for text) and each later row one named track. The checked row is the selected
 * track, or row 0 while none is selected. The automatic row's click goes to ClickDispatcher3,
 * which clears the player's overrides for the track type; a track row becomes the selection and
 * closes the popup.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class TrackListAdapter extends RecyclerBaseAdapter {
    /** The track type of the platform's constants: 1 for audio, 3 for text. */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 3;

    public final PopupAnchor owner;
    public final int trackType;
    public final List<String> trackNames = new ArrayList<>();
    /** Index into trackNames, or -1 for the automatic choice. */
    public int selectedIndex = -1;

    public TrackListAdapter(PopupAnchor owner, int trackType) {
        this.owner = owner;
        this.trackType = trackType;
    }

    public final void setTracks(List<String> names, int selected) {
        this.trackNames.clear();
        this.trackNames.addAll(names);
        this.selectedIndex = selected;
        notifyChanged();
    }

    @Override
    public final int getItemCount() {
        return this.trackNames.size() + 1;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.owner.getContext())
                .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new SubtitleOptionHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SubtitleOptionHolder row = (SubtitleOptionHolder) holder;
        View itemView = row.itemView;
        boolean checked;
        if (position == 0) {
            int labelRes = this.trackType == TYPE_TEXT ? R.string.exo_track_selection_none
                    : R.string.exo_track_selection_auto;
            row.label.setText(labelRes);
            checked = this.selectedIndex == -1;
            // 25 clears the audio overrides and 27 the text ones.
            itemView.setOnClickListener(new ClickDispatcher3(this.trackType == TYPE_TEXT ? 27 : 25, this));
        } else {
            int index = position - 1;
            row.label.setText(this.trackNames.get(index));
            checked = this.selectedIndex == index;
            itemView.setOnClickListener(view -> {
                this.selectedIndex = index;
                notifyChanged();
                this.owner.popupWindow.dismiss();
            });
        }
        itemView.setSelected(checked);
        row.checkIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
