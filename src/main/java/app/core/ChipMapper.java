/*
 * The action of a chip on KidsHomeFragment's posters screen. Kind 0, the watch-now chip, starts the
 * app the hero shows: the carousel card at the fragment's focusIndex is clicked, and that card's
 * own click starts its app. With no such card nothing happens.
 */
package app.core;

import android.view.View;

public final class ChipMapper implements Mapper {
    public final KidsHomeFragment fragment;
    public final int kind;

    public ChipMapper(KidsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        View card = (View) ListUtils.getOrNull(this.fragment.focusIndex, this.fragment.focusableItems);
        if (card != null) {
            card.performClick();
        }
        return Unit.instance;
    }
}
