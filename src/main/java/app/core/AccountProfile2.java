/*
 * An immutable account profile whose equals, hashCode and toString all cover the same eight
 * fields.
 */
package app.core;

import java.util.ArrayList;

public final class AccountProfile2 {
    public final String uid;
    public final String email;
    public final String name;
    public final String photoUrl;
    public final String plan;
    public final ArrayList entitlements;
    public final String expiresAt;
    public final Integer devicesMax;

    public AccountProfile2(String uid, String email, String name, String photoUrl, String plan,
            ArrayList entitlements, String expiresAt, Integer devicesMax) {
        this.uid = uid;
        this.email = email;
        this.name = name;
        this.photoUrl = photoUrl;
        this.plan = plan;
        this.entitlements = entitlements;
        this.expiresAt = expiresAt;
        this.devicesMax = devicesMax;
    }

    @Override
    public final boolean equals(Object other) {
        // uid, email, plan and entitlements are compared with equals called directly on this
        // object's values, so these must be non-null. name, photoUrl, expiresAt and devicesMax may
        // be null and go through Checks.areEqual.
        if (this != other) {
            if (other instanceof AccountProfile2) {
                AccountProfile2 profile = (AccountProfile2) other;
                if (uid.equals(profile.uid) && email.equals(profile.email) && Checks.areEqual(name, profile.name)
                        && Checks.areEqual(photoUrl, profile.photoUrl) && plan.equals(profile.plan)
                        && entitlements.equals(profile.entitlements) && Checks.areEqual(expiresAt, profile.expiresAt)
                        && Checks.areEqual(devicesMax, profile.devicesMax)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, and null nullable fields
        // add 0. It uses the same fields as equals, so equal profiles hash alike.
        int emailHash = StringFormat.hashCombine(uid.hashCode() * 31, 31, email);
        int nameHash = (emailHash + (name == null ? 0 : name.hashCode())) * 31;
        int planHash = StringFormat.hashCombine((nameHash + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31, 31, plan);
        int entitlementsHash = (entitlements.hashCode() + planHash) * 31;
        int expiresHash = (entitlementsHash + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        return expiresHash + (devicesMax != null ? devicesMax.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text in the form AccountProfile(uid=…, email=…, …, devicesMax=…), listing every
        // field in declaration order, with null values printed as null.
        StringBuilder builder = StringFormat.builderOf(uid, email, "AccountProfile(uid=", ", email=", ", name=");
        StringFormat.appendFields(builder, name, ", photoUrl=", photoUrl, ", plan=");
        return builder.append(plan).append(", entitlements=").append(entitlements).append(", expiresAt=")
                .append(expiresAt).append(", devicesMax=").append(devicesMax).append(")").toString();
    }
}
