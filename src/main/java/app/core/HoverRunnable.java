/*
 * Runs a moment after the pointer has come to rest on an item of a cascading menu: the menu shown
 * after the item's menu, if any, is closed, so only the hovered menu's own submenu can stay open.
 */
package app.core;

public final class HoverRunnable implements Runnable {
    public final MultiRoleHolder owner;
    public final ShowingMenuInfo next;
    public final MenuEntry item;
    public final MenuBuilder menu;
    public final int kind;

    public HoverRunnable(MultiRoleHolder owner, ShowingMenuInfo next, MenuEntry item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
    }
}
