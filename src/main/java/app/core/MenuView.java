/*
 * Shows a MenuBuilder: the menu keeps its presenters and tells each when it closes.
 */
package app.core;

public interface MenuView {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
