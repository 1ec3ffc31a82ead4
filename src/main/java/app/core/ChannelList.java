/*
 * The presenter of the recommendation channels grid: one ChannelCardViewHolder a channel
 * (ManageableItem), with the channel's name, its banner or, without one, its logo card, and the
 * pin and add/remove overlay that tell whether it is added. A channel shows as added when it is on: a special row
 * by its own preference key, any other channel by its id among the fragment's enabled channels.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import tss.t.tslauncher.tv.R;

public final class ChannelList extends Presenter {
    public final RecommendationFragment fragment;

    public ChannelList(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card, parent, false);
        return new ChannelCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (!(viewHolder instanceof ChannelCardViewHolder) || !(item instanceof ManageableItem)) {
            return;
        }
        ChannelCardViewHolder holder = (ChannelCardViewHolder) viewHolder;
        ManageableItem channel = (ManageableItem) item;
        holder.channelName.setText(channel.title);
        if (channel.banner != null) {
            holder.logoCardFrame.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            Glide.with(holder.bannerImage).load(channel.banner).centerCrop().into(holder.bannerImage);
        } else {
            holder.bannerImage.setVisibility(View.GONE);
            holder.logoCardFrame.setVisibility(View.VISIBLE);
            Glide.with(holder.logoImage).load(channel.iconRes).into(holder.logoImage);
        }
        boolean added;
        if (channel.special && channel.prefKey != null) {
            SharedPreferences prefs = holder.view.getContext().getSharedPreferences("recommendation_channels", 0);
            added = prefs.getBoolean(channel.prefKey, false);
        } else {
            added = this.fragment.channelIds.contains(String.valueOf(channel.id));
        }
        holder.pinIcon.setVisibility(added ? View.VISIBLE : View.GONE);
        holder.setAddRemoveState(added);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        if (viewHolder instanceof ChannelCardViewHolder) {
            ChannelCardViewHolder holder = (ChannelCardViewHolder) viewHolder;
            Glide.with(holder.bannerImage).clear(holder.bannerImage);
            Glide.with(holder.logoImage).clear(holder.logoImage);
        }
    }
}
