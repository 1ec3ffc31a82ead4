/*
 * A task for the channels manager activity in which kind picks one action. Kind 0 cycles the max
 * row count, and kind 1 requests the TV listings permission. Kind 2 resets the stored
 * recommendation-channel keys so every current channel is set true, then refreshes the screen.
 * Kind 3 opens notification listener settings and shows a snackbar if that fails. Any other kind
 * looks up the view of the first channel row. All kinds return Unit except the last, which returns
 * a View or null.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

public final class ChannelsAction implements Task3 {
    public final int kind;
    public final ChannelsManagerActivity activity;

    public ChannelsAction(ChannelsManagerActivity channelsManagerActivity, int i) {
        this.kind = i;
        this.activity = channelsManagerActivity;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        View view = null;
        Unit unit = Unit.instance;
        ChannelsManagerActivity channelsManagerActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ChannelsManagerActivity.STABILITY;
                channelsManagerActivity.cycleMaxRows(1);
                return unit;
            case 1:
                int i2 = ChannelsManagerActivity.STABILITY;
                TvListingsUtil.requestTvListingsPermission(channelsManagerActivity);
                return unit;
            case 2:
                // movingId is cleared before the reset, so the final branch can find a row view
                // again afterwards.
                channelsManagerActivity.movingId = null;
                int[] iArr = RecommendationChannels.DEFAULT_ROW_IDS;
                ArrayList arrayList = channelsManagerActivity.channels;
                ArrayList arrayList2 = new ArrayList(CollectionUtils3.capacityFor(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(Long.valueOf(((AccountRecord) it.next()).id));
                }
                SharedPreferences sharedPreferences = channelsManagerActivity.getApplicationContext().getSharedPreferences("recommendation_channels", 0);
                // Keys to remove are channel_ or order_ followed only by digits, plus every cr_
                // key except cr_perm_asked. For example, channel_12, order_3 and cr_x go, while
                // channel_abc and cr_perm_asked stay.
                Pattern compile = Pattern.compile("^(channel|order)_\\d+$");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Iterator it2 = sharedPreferences.getAll().keySet().iterator();
                // Matching keys are gathered in a separate list first and then removed through the
                // editor. Nothing changes in the stored preferences until apply.
                ArrayList arrayList3 = new ArrayList();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    String str = (String) next;
                    AppHelpers2.requireNonNull(str);
                    if (compile.matcher(str).matches() || (kotlin.text.StringsKt.startsWith(str, "cr_", false) && !str.equals("cr_perm_asked"))) {
                        arrayList3.add(next);
                    }
                }
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    edit.remove((String) it3.next());
                }
                Iterator it4 = arrayList2.iterator();
                while (it4.hasNext()) {
                    // Each current channel id is written back as channel_<id> = true. Because the
                    // removals and puts go into the same editor, the final state keeps only the
                    // current channels.
                    edit.putBoolean("channel_" + ((Number) it4.next()).longValue(), true);
                }
                // A fresh System.nanoTime() value is stored as cr_rev in the same batch, so the
                // revision changes with every reset.
                edit.putLong("cr_rev", System.nanoTime());
                // apply commits the removals, flags and revision together, writing to disk
                // asynchronously.
                edit.apply();
                Object obj = HomeSettings.SETTING_DEFAULTS;
                // The row_recommendations setting is also forced true, and resultChanged is set so
                // the activity records that something changed.
                HomeSettings.saveBoolean(channelsManagerActivity, "row_recommendations", true);
                channelsManagerActivity.resultChanged = true;
                StyleBinding styleBinding = channelsManagerActivity.snackbar;
                // snackbar must already be initialized; otherwise throwUninitialized throws before
                // the message is shown.
                if (styleBinding == null) {
                    AppHelpers2.throwUninitialized("snackbar");
                    throw null;
                }
                StyleBinding.show(styleBinding, channelsManagerActivity.getString(R.string.channels_manager_reset_done, Arrays.copyOf(new Object[0], 0)), null, null, 12);
                // A reload is started and the rows are rebuilt after the preferences have been
                // applied.
                channelsManagerActivity.reloadAsync();
                channelsManagerActivity.rebuildRows();
                return unit;
            case 3:
                int i3 = ChannelsManagerActivity.STABILITY;
                // A snackbar appears only when opening the settings screen returns false.
                if (!LauncherUtils2.openNotificationListenerSettings(channelsManagerActivity)) {
                    StyleBinding styleBinding2 = channelsManagerActivity.snackbar;
                    if (styleBinding2 == null) {
                        AppHelpers2.throwUninitialized("snackbar");
                        throw null;
                    }
                    StyleBinding.show(styleBinding2, channelsManagerActivity.getString(R.string.notif_no_access_screen, Arrays.copyOf(new Object[0], 0)), null, null, 12);
                }
                return unit;
            default:
                // Returns null while movingId is set. Otherwise it takes the index of the first
                // ChannelRow in rows and returns the itemView of the holder that list.l0l gives
                // for it. For example, rows [header, header, channel] use index 2. A missing
                // holder or no ChannelRow gives null, and an uninitialized list throws.
                if (channelsManagerActivity.movingId == null) {
                    Iterator it5 = channelsManagerActivity.rows.iterator();
                    int i4 = 0;
                    while (it5.hasNext()) {
                        if (((ManagerRow) it5.next()) instanceof ChannelRow) {
                            RecyclerView recyclerView = channelsManagerActivity.list;
                            if (recyclerView != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i4);
                                if (viewHolder != null) {
                                    view = viewHolder.itemView;
                                }
                                return view;
                            }
                            AppHelpers2.throwUninitialized("list");
                            throw null;
                        }
                        i4++;
                    }
                    return null;
                }
                return null;
        }
    }
}
