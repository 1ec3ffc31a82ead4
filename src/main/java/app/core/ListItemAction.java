/*
 * An app's list action in FocusController's item menu; the order of the arguments tells which.
 * (fragment, list, app) opens the list editor to move the app within the list; (fragment, app,
 * list) takes the app out of the list. Either first closes the menu.
 */
package app.core;

public final class ListItemAction implements Task3 {
    public final FocusController fragment;
    public final StudioList list;
    public final AppItem app;
    public final boolean remove;

    public ListItemAction(FocusController fragment, StudioList list, AppItem app) {
        this.fragment = fragment;
        this.list = list;
        this.app = app;
        this.remove = false;
    }

    public ListItemAction(FocusController fragment, AppItem app, StudioList list) {
        this.fragment = fragment;
        this.list = list;
        this.app = app;
        this.remove = true;
    }

    @Override
    public final Object invoke() {
        FocusController fragment = this.fragment;
        fragment.handleBack();
        if (this.remove) {
            FocusController.removeFromList(fragment, this.list, fragment.requireHostContext(), this.app);
        } else {
            fragment.openList(this.list, false, this.app.info.packageName);
        }
        return Unit.instance;
    }
}
