/*
 * Immutable value holding an app's label, key, component and icon, with equality, hashing and text
 * all built from the four fields.
 */
package app.core;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public final class AppEntry7 {
    public final ComponentName component;
    public final Drawable icon;
    public final String key;
    public final String label;

    public AppEntry7(String label, String key, ComponentName component, Drawable icon) {
        this.label = label;
        this.key = key;
        this.component = component;
        this.icon = icon;
    }

    /**
     * Compares all four fields with areEqual, label first. The icon is compared by its own equals,
     * which Drawable leaves as identity, so two separately loaded icons differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppEntry7)) {
            return false;
        }
        AppEntry7 that = (AppEntry7) other;
        if (!AppHelpers2.areEqual(this.label, that.label)) {
            return false;
        }
        return AppHelpers2.areEqual(this.key, that.key)
                && AppHelpers2.areEqual(this.component, that.component)
                && AppHelpers2.areEqual(this.icon, that.icon);
    }

    @Override
    public final int hashCode() {
        // Follows the usual multiply-by-31 pattern over label, key, component and icon; hashCode
        // is called directly on label, component and icon, so a null in any of them throws.
        int hash1 = this.label.hashCode() * 31;
        int hash2 = StringFormat.combineHash(hash1, 31, this.key);
        int hash3 = (this.component.hashCode() + hash2) * 31;
        return this.icon.hashCode() + hash3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppEntry(label=");
        sb.append(this.label);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", component=");
        sb.append(this.component);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(")");
        return sb.toString();
    }
}
