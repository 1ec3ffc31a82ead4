/*
 * Told whether a cell of a home screen row has items to show. Kind 4, the trailing cell of the
 * modes screen's quick-access row: the flag that layoutTiles reads is set, and the app tiles
 * beside the cell are laid out again, so fewer show while the wider cell does.
 */
package app.core;

public final class AvailabilityListener implements Mapper {
    public final BooleanHolder cellShown;
    public final IntBox2 shownCards;
    public final KidsHomeFragment fragment;
    public final int kind;

    public AvailabilityListener(BooleanHolder cellShown, IntBox2 shownCards, KidsHomeFragment fragment, int kind) {
        this.cellShown = cellShown;
        this.shownCards = shownCards;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object available) {
        this.cellShown.value = (Boolean) available;
        KidsHomeFragment.layoutTiles(this.shownCards, this.cellShown, this.fragment);
        return Unit.instance;
    }
}
