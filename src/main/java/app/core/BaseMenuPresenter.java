/*
 * Shows a menu and tells callback when it closes or opens a submenu; menu is the root menu it
 * presents.
 */
package app.core;

public abstract class BaseMenuPresenter implements MenuView {
    public MenuBuilder menu;
    public MenuCallback callback;
}
