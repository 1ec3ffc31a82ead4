/*
 * One entry of a popup menu: its title, its icon and the action run when it is chosen. All
 * entries of the launcher's popup menus sit in one group (groupId 0).
 */
package app.core;

public final class MenuEntry {
    public final String title;
    public final int iconRes;
    public final Object action;
    public final int groupId = 0;

    public MenuEntry(String title, int iconRes, Object action) {
        this.title = title;
        this.iconRes = iconRes;
        this.action = action;
    }
}
