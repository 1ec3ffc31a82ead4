/*
 * An app of the app list: its package, its label and whether it is an installed app rather than
 * a configured default.
 */
package app.core;

public final class AppEntry5 {
    public final String packageName;
    public final String label;
    public final boolean installed;

    public AppEntry5(String packageName, String label, boolean installed) {
        this.packageName = packageName;
        this.label = label;
        this.installed = installed;
    }
}
