/*
 * A menu's model: its items in order, the title shown above them, the presenters that show it
 * (held weakly, so a dismissed popup can go), the item a presenter leaves out of its list, and
 * whether dividers separate the groups. close tells every presenter that the menu closed.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuBuilder {
    public final Context context;
    public final ArrayList items = new ArrayList();
    /** The visible items, rebuilt by refreshCachedItems. */
    public final ArrayList cachedItems = new ArrayList();
    public final CopyOnWriteArrayList<WeakReference<MenuView>> presenters = new CopyOnWriteArrayList<>();
    public CharSequence headerTitle;
    public Object hiddenItem;
    public boolean groupDividerEnabled;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public final ArrayList getItems() {
        return items;
    }

    public final MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    public final boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }

    public final void refreshCachedItems() {
        cachedItems.clear();
        for (Object item : items) {
            if (!(item instanceof MenuItem) || ((MenuItem) item).isVisible()) {
                cachedItems.add(item);
            }
        }
    }

    public final boolean hasVisibleItems() {
        refreshCachedItems();
        return !cachedItems.isEmpty();
    }

    /** The menu at the top of the tree: this one, or the parent of a submenu. */
    public MenuBuilder getRootMenu() {
        return this;
    }

    public final void addPresenter(MenuView presenter, Context presenterContext) {
        presenters.add(new WeakReference<>(presenter));
    }

    /** Tells every presenter still there that the menu closed, dropping those that are gone. */
    public final void close(boolean allMenusAreClosing) {
        for (WeakReference<MenuView> reference : presenters) {
            MenuView presenter = reference.get();
            if (presenter == null) {
                presenters.remove(reference);
            } else {
                presenter.onCloseMenu(this, allMenusAreClosing);
            }
        }
    }
}
