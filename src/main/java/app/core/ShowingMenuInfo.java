/*
 * One open level of a cascading menu: the popup window showing it, the menu it shows and the side
 * (left or right) it opened on.
 */
package app.core;

public final class ShowingMenuInfo {
    public final MenuPopupWindow popup;
    public final MenuBuilder menu;
    public final int position;

    public ShowingMenuInfo(MenuPopupWindow popup, MenuBuilder menu, int position) {
        this.popup = popup;
        this.menu = menu;
        this.position = position;
    }
}
