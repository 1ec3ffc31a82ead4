/*
 * Binds favorite-app tiles. Each item is either an installed app (AppInfoDTO) or a configured
 * default app (ConfigDefaultAppInfo) and is shown as a styled icon with a hidden title. styleIcon
 * sizes the icon's background and padding from the display scale. bindView chooses the branch by
 * item type and loads the image into the holder's views. Items of other types, and holders that
 * are not AppItemHolder, are left untouched.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.tv.R;

public final class FavAppBinder extends DefaultAppsPresenter {

    @Override
    public final int getLayoutResId() {
        return R.layout.item_default_fav_apps;
    }


    public static void styleIcon(AppItemHolder holder)
    {
        ImageView imageView = holder.imageView;
        Context context = imageView.getContext();
        AppHelpers2.requireNonNull(context);
        ScaleConfig config = CursorColumnFormatter.getConfig(context);
        float scale = config.getScale();
        // Worked sizes: with scale 1.0 and density 2.0, sizeDp is 93, the background is built for
        // computeSize(93) × 2 pixels, and the padding is (int)(93 × 0.18 × 2) = 33 px on each
        // side.
        float sizeDp = scale * 93.0f;
        int computeSize = CursorColumnFormatter.computeSize(context, sizeDp);
        float density = context.getResources().getDisplayMetrics().density;
        float size = computeSize * density;
        imageView.setBackground(AppUtils5.createFallbackDrawable(context, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconMargin = (int) ((sizeDp * 0.18f) * context.getResources().getDisplayMetrics().density) ;
        imageView.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);


    }

    @Override
    public final void bindView(ViewHolder2 viewHolder, Object obj) {
        View view = viewHolder.view;
        if (obj instanceof AppInfoDTO) {
            if (viewHolder instanceof AppItemHolder) {
                AppItemHolder n = (AppItemHolder) viewHolder;
                ImageView imageView = n.imageView;
                TextView textView = n.titleView;
                AppInfoDTO appInfoDTO = (AppInfoDTO) obj;
                textView.setText(appInfoDTO.getLabel());
                // The title text is set but the view is made INVISIBLE, which hides it while
                // keeping its layout space.
                textView.setVisibility(View.INVISIBLE);
                if (appInfoDTO.getIconRes() != null) {
                    n.placeholderView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    styleIcon(n);
                    RequestBuilder apply = (RequestBuilder) com.bumptech.glide.b.lI(view.getContext()).load(appInfoDTO.getIconRes()).fitCenter();
                    apply.into(imageView);
                } else {
                    // Without an icon resource the placeholder is shown, the icon view is removed
                    // from layout (GONE), and the banner is loaded into fallbackIcon instead.
                    n.placeholderView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    RequestBuilder g3 = (RequestBuilder) com.bumptech.glide.b.lI(view.getContext()).load(appInfoDTO.getBanner()).fitCenter();
                    g3.into(n.fallbackView);
                }
                view.setOnClickListener(new AppLaunchAction(3, obj));
                // MENU opens the card's menu, and the keys of a move reach the fragment.
                view.setOnKeyListener((v, keyCode, event) -> delegate != null && delegate.onAppCardKey(viewHolder, obj, keyCode, event));
            }
        } else if (obj instanceof DefaultApps.ConfigDefaultAppInfo) {
            if (viewHolder instanceof AppItemHolder) {
                // Every bind of a default app is reported to AppTracker with the "home_full" tag,
                // so rebinding the same tile reports it again.
                AppTracker.track(view.getContext(), (DefaultApps.ConfigDefaultAppInfo) obj, "home_full");
                AppItemHolder v = (AppItemHolder) viewHolder;
                DefaultApps.ConfigDefaultAppInfo n2 = (DefaultApps.ConfigDefaultAppInfo) obj;
                TextView textView2 = v.titleView;
                textView2.setText(n2.getName());
                textView2.setVisibility(View.INVISIBLE);
                styleIcon(v);
                RequestBuilder nl = (RequestBuilder) com.bumptech.glide.b.lI(view.getContext()).load(n2.getIconUrl()).fitCenter();
                nl.into(v.imageView);
            }
        }
    }
}
