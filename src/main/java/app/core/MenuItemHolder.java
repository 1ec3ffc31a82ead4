/*
 * Contract for a view that holds one MenuEntry as its item data and exposes it.
 */
package app.core;

public interface MenuItemHolder {
    MenuEntry getItemData();

    void setItemData(MenuEntry menuItemImpl);
}
