/*
 * Called back by the channel menu that the kids home opens on a card (kind 0): once the menu has
 * changed a channel, the kids home is built again so its rows show the change.
 */
package app.core;

public final class KidsMenuCallback implements Task3 {
    public final KidsHomeFragment fragment;
    public final int kind;

    public KidsMenuCallback(KidsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                fragment.refreshAccount();
                return Unit.instance;
        }
    }
}
