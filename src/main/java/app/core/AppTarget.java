/*
 * A command target that launches an installed app, named by package and shown by its label.
 */
package app.core;

import java.util.Objects;

public final class AppTarget extends CommandTarget {
    public final String packageName;
    public final String label;

    public AppTarget(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppTarget)) {
            return false;
        }
        AppTarget other = (AppTarget) obj;
        return Objects.equals(packageName, other.packageName) && Objects.equals(label, other.label);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(packageName, label);
    }

    @Override
    public final String toString() {
        return "AppTarget(packageName=" + packageName + ", label=" + label + ")";
    }
}
