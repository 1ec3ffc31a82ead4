/*
 * A group of apps in a list, under its title.
 */
package app.core;

import java.util.List;

public final class GroupItem {
    public final String title;
    public final List<AppInfo3> apps;

    public GroupItem(String title, List<AppInfo3> apps) {
        this.title = title;
        this.apps = apps;
    }
}
