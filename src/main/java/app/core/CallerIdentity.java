/*
 * Holds a caller's app name, a fixed package string and a trusted flag, and gives them value
 * equality and hashing so identities can be compared or used as keys.
 */
package app.core;

import java.util.Arrays;

public final class CallerIdentity {
    public final String name;

    public final String googlePackage;

    public final boolean trusted;

    /**
     * Both the app name and the fixed package string go through requireNonEmpty before being
     * stored.
     */
    public CallerIdentity(String app, boolean allowTestKeys) {
        CommonUtils2.requireNonEmpty(app);
        this.name = app;
        CommonUtils2.requireNonEmpty("com.google.android.gms");
        this.googlePackage = "com.google.android.gms";
        this.trusted = allowTestKeys;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallerIdentity)) {
            return false;
        }
        CallerIdentity o = (CallerIdentity) other;
        // The areEqualNullable(null, null) term compares constant slots, so equality depends only
        // on name, package and trusted.
        return MediaUtil.areEqualNullable(this.name, o.name) && MediaUtil.areEqualNullable(this.googlePackage, o.googlePackage) && MediaUtil.areEqualNullable(null, null) && this.trusted == o.trusted;
    }

    @Override
    public final int hashCode() {
        // The null and 4225 entries are the same for every instance, so equal objects still
        // produce equal hashes.
        return Arrays.hashCode(new Object[] { name, googlePackage, null, 4225, trusted });
    }

    @Override
    public final String toString() {
        String name = this.name;
        if (name == null) {
            CommonUtils2.checkNotNull(null);
            throw null;
        }
        return name;
    }
}
