/*
 * Holder of the status bar row: the views of item_status_bar_view_holder that StatusBarPresenter
 * binds. notifyIcon is the warranty notice, notifyContainer the update button, homeRow the offer
 * to become the default home and homeButton the home row editor.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

/**
 * Looks up the status bar row's child views once, by id, when the holder is built, and keeps them
 * in final fields so the code that binds the row reads them directly instead of searching the view
 * tree on each bind. The row view itself is kept as itemView beside what ViewHolder2 is given.
 * Each lookup is a plain findViewById on that view, so a field is null when the inflated layout
 * has no view of that id. A view whose type differs from its field's type fails with a
 * ClassCastException here, not later at bind time.
 */
public final class StatusBarViewHolder extends ViewHolder2 {
    public final View itemView;
    public final ImageView notifyIcon;
    public final TextView notifyContainer;
    public final TextView homeRow;
    public final ImageView homeButton;
    public final TextView clockText;
    public final TextView dateText;
    public final TextView lunarText;
    public final ImageView micButton;
    public final ImageView bluetoothIcon;
    public final ImageView networkIcon;
    public final View weatherSlot;
    public final View mediaSlot;
    public final View appsSlot;
    public final TextView hintView;
    public final TextView accountSubtitle;
    public final TextView accountTitle;
    public final View accountRow;
    public final ImageView settingsButton;
    public final ImageView weatherButton;
    public final View networkRow;

    public StatusBarViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.notifyIcon = view.findViewById(R.id.ic_warranty);
        this.notifyContainer = view.findViewById(R.id.btn_update);
        this.homeRow = view.findViewById(R.id.btn_set_to_default);
        this.homeButton = view.findViewById(R.id.ic_edit_home_row);
        this.clockText = view.findViewById(R.id.tv_time);
        this.dateText = view.findViewById(R.id.tv_date);
        this.lunarText = view.findViewById(R.id.tv_vn_date);
        this.micButton = view.findViewById(R.id.ic_voice);
        this.bluetoothIcon = view.findViewById(R.id.ic_bluetooth);
        this.networkIcon = view.findViewById(R.id.ic_wifi);
        this.weatherSlot = view.findViewById(R.id.weather_slot);
        this.mediaSlot = view.findViewById(R.id.media_slot);
        this.appsSlot = view.findViewById(R.id.apps_slot);
        this.hintView = view.findViewById(R.id.status_hint);
        this.accountSubtitle = view.findViewById(R.id.account_label);
        this.accountTitle = view.findViewById(R.id.account_initial);
        this.accountRow = view.findViewById(R.id.account_chip);
        this.settingsButton = view.findViewById(R.id.ic_home_settings);
        this.weatherButton = view.findViewById(R.id.weather_button);
        this.networkRow = view.findViewById(R.id.network_row);
    }
}
