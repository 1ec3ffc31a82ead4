/*
 * The text a group of apps shows under: its title and how many apps it holds, e.g. "Games (4)".
 */
package app.core;

public final class GroupFormatter {
    private GroupFormatter() {
    }

    public static String format(GroupItem group) {
        return group.title + " (" + group.apps.size() + ")";
    }
}
