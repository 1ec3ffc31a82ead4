/*
 * Immutable pair of an app label and a package name that counts as equal to another AppInfo2 only
 * when both fields match, and prints as App(label=..., packageName=...).
 */
package app.core;

public final class AppInfo2 {
    public final String label;
    public final String packageName;

    public AppInfo2(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo2)) {
            return false;
        }
        AppInfo2 that = (AppInfo2) o;
        if (!AppHelpers2.equalsNullSafe(this.label, that.label)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.packageName, that.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the label hash plus the package hash. Swapping the two strings
        // therefore usually changes it.
        int labelHash = this.label.hashCode() * 31;
        return this.packageName.hashCode() + labelHash;
    }

    @Override
    public final String toString() {
        String str = this.label;
        return StringFormat.format("App(label=", str, ", packageName=", this.packageName, ")");
    }
}
