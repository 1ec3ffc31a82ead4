/*
 * Told when the pointer enters or leaves an item of a popup menu, so a cascading menu can open or
 * cancel the item's submenu.
 */
package app.core;

import android.view.MenuItem;

public interface MenuItemHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuEntry item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}
