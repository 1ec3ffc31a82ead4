/*
 * Kind 1 holds one item, the header view given as owner, which the safe home puts above its apps.
 * The grid adapter of the add-apps screen (kind 0): one MediaCardView tile per app in the
 * fragment's apps list, read at each count and bind. A tile shows the app's banner, else its icon,
 * loaded on the fragment's executor and set only while the tile still shows that package; in add
 * mode the check badge marks the apps in the fragment's selected set, and a "check" payload
 * refreshes only that badge. Clicks go to ClickDispatcher's code 0 with the holder.
 * The app manager's list (kind 2): one AppListItemView row per app in the activity's visibleApps,
 * its art from the activity's icon loader; a click opens that app's actions.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ExecutorService;

import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final Object owner;

    public AppAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public AppAdapter(AppManagerActivity activity) {
        this(2, activity);
    }

    @Override
    public int getItemCount() {
        if (kind == 1) {
            return 1;
        }
        if (kind == 2) {
            return ((AppManagerActivity) owner).visibleApps.size();
        }
        return ((AddAppsFragment) owner).apps.size();
    }

    @Override
    public long getItemId(int position) {
        if (kind == 1) {
            return ((AppManagerActivity) owner).visibleApps.get(position).packageName.hashCode();
        }
        // One entry per package, so the package name is a stable id.
        return ((AppInfo3) ((AddAppsFragment) owner).apps.get(position)).packageName.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind == 1) {
            return new RecyclerView.ViewHolder((View) owner) {
            };
        }
        if (kind == 2) {
            AppManagerActivity activity = (AppManagerActivity) owner;
            AppListItemView row = new AppListItemView(parent.getContext(), activity.theme);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            BaseAdapterHolder holder = new BaseAdapterHolder(row);
            row.setOnClickListener(new AppManagerClickListener(holder, activity, row));
            return holder;
        }
        AddAppsFragment fragment = (AddAppsFragment) owner;
        TsTheme theme = fragment.theme != null ? fragment.theme : ThemeProvider.current(parent.getContext());
        MediaCardView tile = new MediaCardView(parent.getContext(), theme, fragment.tileRatio);
        tile.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        tile.getCard().setLongClickable(false);
        AppHolder holder = new AppHolder(tile);
        tile.getCard().setOnClickListener(new ClickDispatcher(0, fragment, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (kind == 0 && payloads.contains("check")) {
            AddAppsFragment fragment = (AddAppsFragment) owner;
            AppInfo3 app = (AppInfo3) fragment.apps.get(position);
            ((MediaCardView) holder.itemView).setBadgeVisible(fragment.isAddMode() && fragment.selected.contains(app.packageName), true);
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 1) {
            return;
        }
        if (kind == 2) {
            AppManagerActivity activity = (AppManagerActivity) owner;
            AppEntry9 entry = activity.visibleApps.get(position);
            BaseAdapterHolder row = (BaseAdapterHolder) holder;
            row.listener = entry;
            row.adapter.bind(entry, activity.iconLoader.loadAppIcon(entry));
            return;
        }
        AddAppsFragment fragment = (AddAppsFragment) owner;
        AppInfo3 app = (AppInfo3) fragment.apps.get(position);
        MediaCardView tile = (MediaCardView) holder.itemView;
        tile.bind(app.label, true);
        tile.setBoundPkg(app.packageName);
        tile.setBadgeVisible(fragment.isAddMode() && fragment.selected.contains(app.packageName), false);
        tile.setArt(null);
        ExecutorService executor = fragment.executor;
        if (executor == null) {
            return;
        }
        Context context = tile.getContext().getApplicationContext();
        String packageName = app.packageName;
        executor.execute(() -> {
            PackageManager pm = context.getPackageManager();
            Drawable banner = AppHelper.loadBanner(pm, packageName);
            Drawable art = banner != null ? banner : AppHelper.loadIcon(pm, packageName);
            tile.post(() -> {
                // A tile rebound to another app meanwhile keeps its own art.
                if (packageName.equals(tile.getBoundPkg())) {
                    tile.setArt(art);
                }
            });
        });
    }
}
