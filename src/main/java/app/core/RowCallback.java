/*
 * Fills the channel cards at the start of the modes screen's quick-access row when the
 * recommendation rows have loaded (the rows and whether the TV listings permission is held): the
 * rows' programs, in order, are bound to the cards, each card without one is emptied and hidden,
 * the label over the row takes the first row's title (or reads "recent" again when no card
 * shows), and the app tiles after the cards are laid out again for the number of cards shown.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class RowCallback implements PairMapper {
    public final KidsHomeFragment fragment;
    /** The number of channel cards shown, which layoutTiles reads. */
    public final IntBox2 shownCards;
    public final TextView label;
    public final RequestManager imageLoader;
    /** Whether the row's trailing cell shows, which layoutTiles reads. */
    public final BooleanHolder trailingCellShown;

    public RowCallback(KidsHomeFragment fragment, IntBox2 shownCards, TextView label, RequestManager imageLoader, BooleanHolder trailingCellShown) {
        this.fragment = fragment;
        this.shownCards = shownCards;
        this.label = label;
        this.imageLoader = imageLoader;
        this.trailingCellShown = trailingCellShown;
    }

    @Override
    public final Object apply(Object rows, Object hasPermission) {
        List rowList = (List) rows;
        ArrayList programs = new ArrayList();
        for (Object row : rowList) {
            programs.addAll(((Options) row).items);
        }
        ArrayList cards = this.fragment.rowFocusables;
        int shown = 0;
        for (int i = 0; i < cards.size(); i++) {
            ChannelCardView card = (ChannelCardView) cards.get(i);
            if (i < programs.size()) {
                card.bind(this.imageLoader, (Program) programs.get(i), null);
                card.setVisibility(View.VISIBLE);
                shown++;
            } else {
                card.releaseImages();
                card.setVisibility(View.GONE);
            }
        }
        this.shownCards.value = shown;
        if (shown > 0) {
            this.label.setText(((Options) rowList.get(0)).title);
        } else {
            this.label.setText(R.string.home_recent);
        }
        KidsHomeFragment.layoutTiles(this.shownCards, this.trailingCellShown, this.fragment);
        return Unit.instance;
    }
}
