/*
 * Value holder for a launchable app: its label, package name and launch intent. equals compares
 * all three fields null-safely, and hashCode combines the same three fields.
 */
package app.core;

import android.content.Intent;

import app.core.PS;

public final class AppEntry6 {
    public final String label;
    public final String packageName;
    public final Intent launchIntent;

    public AppEntry6(String label, String packageName, Intent launchIntent) {
        this.label = label;
        this.packageName = packageName;
        this.launchIntent = launchIntent;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AppEntry6)) {
            return false;
        }
        AppEntry6 other = (AppEntry6) object;
        if (!PS.equalsNullSafe(this.label, other.label)) return false;
        if (!PS.equalsNullSafe(this.packageName, other.packageName)) return false;
        if (!PS.equalsNullSafe(this.launchIntent, other.launchIntent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This calls hashCode directly on label and launchIntent, so unlike equals it requires
        // both to be non-null.
        int hash = Logger2.combineHash(this.label.hashCode() * 31, 31, this.packageName);
        return this.launchIntent.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "AppEntry(label=" + this.label + ", packageName=" + this.packageName + ", launch=" + this.launchIntent + ")";
    }
}
