/*
 * Binds home-screen default-app cards for two item kinds, installed AppInfoDTO entries and
 * configured ConfigDefaultAppInfo entries, into AppItemHolder views loaded through Glide. Each
 * bind first sets the selection animation from whether the fragment is moving this holder.
 * unbindView undoes the visibility swap and the image that bindView may leave, so a recycled
 * holder starts from its default state.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ConcurrentHashMap;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.tv.R;

public class DefaultAppsPresenter extends LogoCardBinder {

    public int getLayoutResId() {
        return R.layout.item_default_apps;
    }

    @Override
    public void bindView(ViewHolder2 viewHolder, Object item) {
        View view = viewHolder.view;
        // The card is animated as selected only while the fragment reports this holder as the one
        // being moved; with no fragment it is set to unselected, which also clears state from a
        // recycled view.
        HomeFragment homeFragment = delegate;
        if (homeFragment != null && true == homeFragment.isMovingItem(viewHolder)) {
            LogoCardBinder.animateSelection(view, true);
        } else {
            LogoCardBinder.animateSelection(view, false);
        }

        // Any other combination of item and holder gets only the selection state set above.
        if (item instanceof AppInfoDTO && viewHolder instanceof AppItemHolder) {
            AppItemHolder appViewHolder = (AppItemHolder) viewHolder;
            ImageView imageView = appViewHolder.imageView;
            TextView textView = appViewHolder.titleView;
            AppInfoDTO appInfoDTO = (AppInfoDTO) item;

            textView.setText(appInfoDTO.getLabel());
            // The label text is set but kept invisible, so the image alone shows on the card.
            textView.setVisibility(View.INVISIBLE);
            // With a banner, the banner fills imageView. Without one, imageView is hidden, the
            // placeholder is shown and the icon resource is loaded into fallbackView.
            if (appInfoDTO.getBanner() != null) {
                Glide.with(view.getContext())
                        .load(appInfoDTO.getBanner())
                        .fitCenter()
                        .into(imageView);
            } else {
                appViewHolder.placeholderView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                Glide.with(view.getContext())
                        .load(appInfoDTO.getIconRes())
                        .fitCenter()
                        .into(appViewHolder.fallbackView);
            }

            view.setOnClickListener(new AppLaunchAction(2, item));
        } else if (item instanceof DefaultApps.ConfigDefaultAppInfo && viewHolder instanceof AppItemHolder) {
            ConcurrentHashMap tracker = AppTracker.INSTANCE;
            Context ctx = view.getContext();
            DefaultApps.ConfigDefaultAppInfo config = (DefaultApps.ConfigDefaultAppInfo)
                    item;
            // Tracking runs on every bind of a config item, so rebinding the same card tracks it
            // again.
            AppTracker.track(ctx, config, "home_full");
            AppItemHolder appViewHolder = (AppItemHolder) viewHolder;
            ImageView imageView = appViewHolder.imageView;
            TextView textView = appViewHolder.titleView;

            textView.setText(config.getName());
            textView.setVisibility(View.INVISIBLE);
            if (AppHelpers2.equalsNullSafe(config.getPackageName(), "com.teamsmart.videomanager.tv")) {
                Glide.with(view.getContext())
                        .asDrawable()
                        .centerCrop()
                        .into(imageView);
            } else {
                Glide.with(view.getContext())
                        .load(config.getIconUrl())
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    @Override
    public final void unbindView(ViewHolder2 viewHolder) {
        View view = viewHolder.view;
        LogoCardBinder.animateSelection(view, false);

        // Unlike bindView, this casts without checking, so every holder this presenter unbinds
        // must be an AppItemHolder.
        AppItemHolder appViewHolder = (AppItemHolder) viewHolder;
        // Restores the defaults that the no-banner branch changes, and drops the old image so it
        // cannot flash on reuse.
        appViewHolder.placeholderView.setVisibility(View.GONE);
        appViewHolder.imageView.setVisibility(View.VISIBLE);
        appViewHolder.imageView.setImageDrawable(null);
    }
}
