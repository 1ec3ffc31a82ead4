/*
 * Told by a menu's presenter when the menu closes (allMenusAreClosing when the whole tree goes)
 * and when a submenu opens; returning true from onOpenSubMenu says the callback showed it.
 */
package app.core;

public interface MenuCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
