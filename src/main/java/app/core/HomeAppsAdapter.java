/*
 * The app row of the lite home screen. It shows readOnlyList, which AppListRefresher2 and its diff
 * task replace (a saved favourite shown as its installed app), each card with the app's banner
 * (or store icon) and name; a click hands the item to onItemClick. maxScheduledGeneration counts
 * submitted lists, so only the newest diff applies.
 */
package app.core;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.tv.R;

public final class HomeAppsAdapter extends RecyclerView.Adapter<HomeAppsAdapter.CardHolder> {
    public List list = Collections.emptyList();
    public List readOnlyList = Collections.emptyList();
    public int maxScheduledGeneration;
    public Mapper onItemClick;

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView banner;
        public final TextView name;

        public CardHolder(View view) {
            super(view);
            this.banner = view.findViewById(R.id.banner_image);
            this.name = view.findViewById(R.id.tv_app_name);
        }
    }

    public void notifyInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void notifyRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    /** A saved favourite (the repository's rows) stands for the installed app of its package, when there is one. */
    private static Object installedApp(Object item) {
        if (item instanceof DefaultAppRow) {
            for (AppInfoDTO app : AppListManager.getInstance().getInstalledApps()) {
                if (app.getPackageName().equals(((DefaultAppRow) item).getPackageName())) return app;
            }
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return this.readOnlyList.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Object item = installedApp(this.readOnlyList.get(position));
        if (item instanceof AppInfoDTO) {
            AppInfoDTO app = (AppInfoDTO) item;
            holder.name.setText(app.getLabel());
            if (app.getBanner() != null) {
                Glide.with(holder.banner).load(app.getBanner()).into(holder.banner);
            } else {
                try {
                    holder.banner.setImageDrawable(holder.banner.getContext().getPackageManager().getApplicationIcon(app.getPackageName()));
                } catch (PackageManager.NameNotFoundException e) {
                    holder.banner.setImageDrawable(null);
                }
            }
        } else if (item instanceof DefaultApps.ConfigDefaultAppInfo) {
            DefaultApps.ConfigDefaultAppInfo app = (DefaultApps.ConfigDefaultAppInfo) item;
            holder.name.setText(app.getName());
            Glide.with(holder.banner).load(app.getIconUrl()).into(holder.banner);
        }
        holder.itemView.setOnClickListener(view -> {
            Mapper listener = this.onItemClick;
            if (listener != null) {
                listener.invoke(item);
            }
        });
    }
}
