/*
 * Contract for a view that holds one MenuItemImpl as its item data and exposes it.
 */
package app.core;

public interface MenuItemHolder {
    MenuItemImpl getItemData();

    void setItemData(MenuItemImpl menuItemImpl);
}
