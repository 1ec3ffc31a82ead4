/*
 * Fills the featured card under the home screen's hero when the recommendation rows have loaded
 * (the rows and whether the TV listings permission is held): the first program of the rows is
 * bound to the card, which then shows and the hero card shrinks to its compact size above it.
 * With no program the card is emptied and hidden again and the hero takes its full height.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.List;

public final class FeaturedUpdater implements PairMapper {
    public final ChannelCardView card;
    public final RequestManager imageLoader;
    public final DockHomeFragment fragment;
    public final LinearLayout heroCard;
    public final ImageView heroImage;
    public final LinearLayout heroText;
    public final TextView title;
    public final TextView subtitle;

    public FeaturedUpdater(ChannelCardView card, RequestManager imageLoader, DockHomeFragment fragment, LinearLayout heroCard, ImageView heroImage, LinearLayout heroText, TextView title, TextView subtitle) {
        this.card = card;
        this.imageLoader = imageLoader;
        this.fragment = fragment;
        this.heroCard = heroCard;
        this.heroImage = heroImage;
        this.heroText = heroText;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object apply(Object rows, Object hasPermission) {
        Program first = null;
        for (Object row : (List) rows) {
            List items = ((Options) row).items;
            if (!items.isEmpty()) {
                first = (Program) items.get(0);
                break;
            }
        }
        if (first != null) {
            card.bind(imageLoader, first, null);
            card.setVisibility(View.VISIBLE);
        } else {
            card.releaseImages();
            card.setVisibility(View.GONE);
        }
        DockHomeFragment.resizeHeroCard(fragment, heroCard, heroImage, heroText, title, subtitle, first != null);
        return Unit.instance;
    }
}
