/*
 * Builds the options popup for a channel row on the home screen. When invoked with an anchor view,
 * it finds the row's mapped channel id in the fragment's channelIdMap and collects the ordered
 * channel keys of every mapped ListRow in the rows adapter. From these it builds move actions,
 * then adds hide and customize actions, and shows them anchored to the view. If there is no
 * context, no mapped id or no rows adapter, it shows nothing and still returns Unit.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tss.t.tslauncher.tv.R;

public final class ChannelMenuAction implements Mapper {
    public final PreviewChannel channelInfo;
    public final long channelId;
    public final HomeFragment fragment;

    public ChannelMenuAction(HomeFragment homeFragment, long j, PreviewChannel previewChannel) {
        this.fragment = homeFragment;
        this.channelId = j;
        this.channelInfo = previewChannel;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be the View to anchor the popup to; anything else throws
        // ClassCastException.
        View anchor = (View) o;
        LazyValue2 channelOrderCache = HomeFragment.CHANNEL_ORDER_CACHE;
        String str = this.channelInfo.displayName;
        HomeFragment homeFragment = this.fragment;
        HashMap map = homeFragment.channelIdMap;
        Context context = homeFragment.getContext();
        if (context != null) {
            long j = this.channelId;
            // The menu is built only when the map has an entry for this channel id. The mapped
            // value, not channelId itself, becomes the key of the current channel and the id
            // passed to hide.
            Long mapLong = (Long) map.get(j);
            if (mapLong != null) {
                long instance = mapLong;
                ArrayObjectAdapter appList = homeFragment.getRowsAdapter();
                if (appList == null) {
                    appList = null;
                }
                if (appList != null) {
                    java.util.List items = appList.unmodifiableList();
                    // Walks the adapter's item indices in order, so the collected keys keep the
                    // on-screen row order that the move actions rely on.
                    IndexRange range = PlayerUtils.createIntRange(0, items.size());
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = range.iterator();
                    while (((IntRangeIterator) iterator).hasNext) {
                        Object orNull = items.get(((IntRangeIterator) iterator).nextInt());
                        // Non-ListRow items and rows whose id has no map entry add nothing, so
                        // arrayList holds keys only for mapped rows.
                        ListRow listRow = orNull instanceof ListRow ? (ListRow) orNull : null;
                        Number rowChannelId;
                        String str2;
                        if (listRow != null && (rowChannelId = (Long) map.get(listRow.getId())) != null) {
                            int[] rowIds = RecommendationChannels.DEFAULT_ROW_IDS;
                            str2 = RecommendationChannels.channelKey(rowChannelId.longValue());
                        } else {
                            str2 = null;
                        }
                        if (str2 != null) {
                            arrayList.add(str2);
                        }
                    }
                    String str3 = RecommendationChannels.channelKey(instance);
                    ArrayList arrayList3 = new ArrayList();
                    // The move actions get the current channel's key, the ordered keys of all
                    // rows, and a callback that holds the adapter and the unmapped channelId.
                    CollectionUtils.addAll(arrayList3, ChannelHelper.rowMoveActions(context, this.fragment, str3, arrayList, new ChannelActionCallback(this.fragment, appList, j)));
                    FragmentActivity activity;
                    // requireActivity throws IllegalStateException if the fragment is detached;
                    // the same activity is reused for the customize action.
                    arrayList3.add(new ThemeSettings(context.getString(R.string.channels_menu_hide_channel), R.drawable.ic_menu_hide, new ChannelActionCallback(activity = homeFragment.requireActivity(), instance, fragment)));
                    String string = context.getString(R.string.channels_menu_customize);
                    arrayList3.add(new ThemeSettings(string, R.drawable.ic_menu_tune, new ShortcutAction2(activity, 0)));
                    // A null display name falls back to the home_channel_fallback string for the
                    // popup title.
                    StudioLayouts.showActionPopup(anchor, str == null ? context.getString(R.string.home_channel_fallback) : str, null, arrayList3, null);
                }
            }
        }
        return Unit.instance;
    }
}
