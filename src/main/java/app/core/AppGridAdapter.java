/*
 * The adapter of a studio app grid that ChannelHelper.createRowView builds: one tile a position,
 * each an app, bare or wrapped with a badge, drawn by TileFactory.createTile in the row's style
 * and group, or a strip tile (TileData, such as "all-apps") drawn by
 * LauncherUtils2.buildWallpaperTile. A click hands the item to the row's listener; a long press
 * hands it to the studio list's callback where the row has one.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class AppGridAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final RailContext railContext;
    public final String group;
    public final List items;
    public final TileStyle style;
    public final int tileHeight;
    public final StudioList studioList;
    public final Mapper listener;

    public AppGridAdapter(RailContext railContext, String group, List items, TileStyle style, int tileHeight,
                          StudioList studioList, Mapper listener) {
        this.railContext = railContext;
        this.group = group;
        this.items = items;
        this.style = style;
        this.tileHeight = tileHeight;
        this.studioList = studioList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TileFactory kit = (TileFactory) this.railContext.declaredSingles;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setClipChildren(false);
        cell.setClipToPadding(false);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, kit.toPx(this.tileHeight)));
        return new ItemHolder(cell);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        TileFactory kit = (TileFactory) this.railContext.declaredSingles;
        final Object item = this.items.get(position);
        if (item instanceof TileData) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            cell.removeAllViews();
            cell.addView(LauncherUtils2.buildWallpaperTile(this.railContext, (TileData) item, position));
            return;
        }
        AppItem app = item instanceof AppItemWrapper ? ((AppItemWrapper) item).app : (AppItem) item;
        String badge = item instanceof AppItemWrapper ? ((AppItemWrapper) item).badge : null;
        Task3 action = () -> this.listener != null ? this.listener.invoke(app) : Unit.instance;
        View tile = TileFactory.createTile(kit, app, this.style, this.group, position, badge, 0.0f, action, 0);
        if (this.studioList != null && this.studioList.callback != null) {
            tile.setOnLongClickListener(v -> {
                this.studioList.callback.invoke(item);
                return true;
            });
        }
        FrameLayout cell = (FrameLayout) holder.itemView;
        cell.removeAllViews();
        cell.addView(tile, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
