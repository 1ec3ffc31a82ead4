/*
 * The view holder of a feed card row item: the focusable wrapper is its view and card is the
 * FeedCard inside it.
 */
package app.core;

import android.view.View;

public final class FeedCardViewHolder extends ViewHolder2 {
    public final FeedCard card;

    public FeedCardViewHolder(View wrapper, FeedCard card) {
        super(wrapper);
        this.card = card;
    }
}
