/*
 * A FocusController callback, chosen by kind. 0 opens the app of a tile clicked in the group
 * dialog, closing the dialog; 1 reloads the layouts after a package change; 2 shows the item menu
 * for the view that asked for it.
 */
package app.core;

import android.view.View;

public final class FocusCallback implements Mapper {
    public final FocusController fragment;
    public final int kind;

    public FocusCallback(FocusController fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FocusController fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.handleBack();
                fragment.checkAppAvailable(value instanceof AppItemWrapper ? ((AppItemWrapper) value).app : (AppItem) value);
                break;
            case 1:
                fragment.refreshLayouts();
                break;
            default:
                fragment.showItemMenu((View) value);
                break;
        }
        return Unit.instance;
    }
}
