/*
 * Builds the view holder for logo cards. It inflates the subclass layout and sizes the banner,
 * frame and logo views to one square scaled from 93 dp. It then rounds the banner and logo card
 * and attaches focus handling before wrapping the view in an AppItemHolder. Sizes come from the
 * display density times the scale from CursorColumnFormatter.getDisplayConfig, and the icon shape
 * comes from the ts_home_settings preferences. animateSelection is a separate static helper that
 * scales and fades a view.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import java.util.Iterator;

import tss.t.tslauncher.tv.R;

/**
 * Base presenter for logo-centric rows.
 */
public abstract class LogoCardBinder extends BasePresenter {

    public HomeFragment delegate;

    @Override
    public final ViewHolder2 createViewHolder(ViewGroup parent) {
        // Subclasses must also be a DefaultAppsPresenter, otherwise this cast throws
        // ClassCastException; the layout id comes from that presenter.
        DefaultAppsPresenter presenter = (DefaultAppsPresenter) this;
        int layoutId = presenter.getLayoutResId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null, false);
        Context ctx = parent.getContext();

        // Worked example: density 2.0 and scale 1.0 give cardSize 186 px and cardDp 93; scale 1.2
        // gives 223 px (223.2 truncated) and 111.6.
        float baseCardPx = 93 * ctx.getResources().getDisplayMetrics().density;
        int cardSize = (int) (CursorColumnFormatter.getDisplayConfig(ctx).getScale() * baseCardPx);
        // cardDp stays in dp because the radius helpers below take dp, and their results are
        // multiplied by density afterwards.
        float cardDp = CursorColumnFormatter.getDisplayConfig(ctx).getScale() * 93.0f;

        // Apply the same square size on all target views
        Iterator iterator = ListUtils.listOf(new Integer[]{R.id.banner_image, R.id.logo_card_frame, R.id.logo_image})
                .iterator();
        while (iterator.hasNext()) {
            View target = view.findViewById(((Number) iterator.next()).intValue());
            // Layouts lacking one of the ids are skipped, so a layout may hold any subset of the
            // three views.
            if (target != null) {
                var lp = target.getLayoutParams();
                lp.width = cardSize;
                lp.height = cardSize;
                target.setLayoutParams(lp);
            }
        }

        // The wrapper around banner_image is (card + 10) px square
        int glassRingPx = (int) (10 * ctx.getResources().getDisplayMetrics().density);
        View bannerCard = view.findViewById(R.id.banner_image);
        // The banner's direct parent is treated as the glass wrapper and grows 10 dp past the
        // card, e.g. 186 + 20 = 206 px at density 2.
        View glassWrapper = (bannerCard != null && bannerCard.getParent() instanceof View)
                ? (View) bannerCard.getParent() : null;
        if (glassWrapper != null) {
            var wlp = glassWrapper.getLayoutParams();
            wlp.width = cardSize + glassRingPx;
            wlp.height = cardSize + glassRingPx;
            glassWrapper.setLayoutParams(wlp);
        }
        if (bannerCard != null) {
            CursorColumnFormatter.applyCornerRadius(bannerCard, cardDp);
            // The glass radius is computed in dp from the card size and converted to px for the
            // foreground drawable.
            float glassRadiusPx = CursorColumnFormatter.glassCornerRadius(ctx, cardDp)
                    * ctx.getResources().getDisplayMetrics().density;
            // Liquid glass foreground only when the setting is on
            if (HomeSettings.getBooleanSetting(bannerCard.getContext(), "liquid_glass")) {
                bannerCard.setForeground(new ElevationShadowDrawable(
                        bannerCard.getResources().getDisplayMetrics().density, glassRadiusPx, GlassStyle.BANNER));
            }
        }

        // Logo card takes the configured icon shape, falling back to ROUNDED
        CardView logoCard = (CardView) view.findViewById(R.id.logo_card_frame);
        if (logoCard != null) {
            IconShape shape;
            try {
                // valueOf throws for a stored name that matches no IconShape constant; catching
                // Throwable also covers a failed preference read.
                String shapeName = ctx.getApplicationContext().getSharedPreferences("ts_home_settings", 0)
                        .getString("icon_shape", "ROUNDED");
                shape = IconShape.valueOf(shapeName);
            } catch (Throwable e) {
                shape = IconShape.ROUNDED;
            }
            // The shape clamps the radius in dp, then density turns it into px, so at density 2
            // the px radius is twice what clampedCornerRadius returns.
            float radiusPx = shape.clampedCornerRadius(cardDp) * ctx.getResources().getDisplayMetrics().density;
            logoCard.setRadius(radiusPx);
            // A transparent fill and zero elevation keep CardView from adding its own color or
            // shadow, leaving the rounded background drawable as the visible shape.
            logoCard.setCardBackgroundColor(0);
            logoCard.setCardElevation(0.0f);
            logoCard.setBackground(CardBackgrounds.rounded(ctx, radiusPx));
        }

        // Focus listener for the app name label
        View textOverlay = view.findViewById(R.id.tv_app_name);
        if (textOverlay != null) {
            // The listener sits on the root view, so focus changes of the whole card reach
            // FocusDispatcher in mode 9 together with the label.
            view.setOnFocusChangeListener(new FocusDispatcher(9, textOverlay));
        }

        // Focus ring around the wrapper
        if (glassWrapper != null) {
            // The shape is read again the same way as for the logo card, so both radii agree
            // unless the preference changes in between.
            IconShape shape;
            try {
                String shapeName = ctx.getApplicationContext().getSharedPreferences("ts_home_settings", 0)
                        .getString("icon_shape", "ROUNDED");
                shape = IconShape.valueOf(shapeName);
            } catch (Throwable e) {
                shape = IconShape.ROUNDED;
            }
            // The focus ring receives the shape radius in dp, not px.
            FocusScaler.addPaddedFocusRing(FocusScaler.INSTANCE, view, glassWrapper, shape.clampedCornerRadius(cardDp));
        }

        AppItemHolder holder = new AppItemHolder(view);
        // The callback keeps both the presenter and the holder; mode 2 selects its behaviour
        // inside HolderCallback.
        holder.callback = new HolderCallback(2, this, holder);
        return holder;
    }

    /** Shared selection animation. */
    public static void animateSelection(View view, boolean selected) {
        // Selected views grow to 110% and fade to 70% opacity over 150 ms; deselecting returns
        // them to 100% and full opacity.
        float scale = selected ? 1.1f : 1.0f;
        float alpha = selected ? 0.7f : 1.0f;
        view.animate()
                .scaleX(scale).scaleY(scale)
                .alpha(alpha)
                .setDuration(150)
                .start();
    }
}
