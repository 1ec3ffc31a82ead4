/*
 * Runs one of two fixed actions on a home fragment, chosen by the action code given at
 * construction. Both branches return Unit.instance.
 */
package app.core;

public final class SimpleCallable implements Task3 {
    public final int action;
    public final DockHomeFragment fragment;
    public SimpleCallable(DockHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
        // Code 0 refreshes the indicators. Any other value dismisses the overlay if one is showing
        // and does nothing when overlayHost is null.
        switch (action) {
            case 0:
                fragment.updateDots();
                return Unit.instance;
            default:
                RowsController overlayDismissHandler = fragment.getOverlayHost();
                if (overlayDismissHandler != null)
                    overlayDismissHandler.dispose();
                return Unit.instance;
        }
    }
}
