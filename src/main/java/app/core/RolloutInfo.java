/*
 * Parcelable value describing a named rollout with an int version, an optional long version that
 * overrides it, and a fully-rolled-out flag. Equality, hashing and toString all use the effective
 * version from getVersion. An instance with versionOverride -1 and versionCode 7 therefore equals
 * one with versionOverride 7 and any versionCode. writeToParcel emits numbered, size-tagged fields
 * through ColorFactory helpers.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

public final class RolloutInfo extends BaseParcelable {
    public static final Parcelable.Creator<RolloutInfo> CREATOR = new BundleCreator(0);
    public final String name;
    public final int versionCode;
    public final long versionOverride;
    public final boolean fullyRolledOut;

    public RolloutInfo(String name, int versionCode, long versionOverride, boolean fullyRolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionOverride = versionOverride;
        this.fullyRolledOut = fullyRolledOut;
    }

    /** Returns the long version, or the int version when the long one is unset (-1). */
    public final long getVersion() {
        long version = this.versionOverride;
        return version == -1 ? this.versionCode : version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RolloutInfo) {
            RolloutInfo rolloutInfo = (RolloutInfo) obj;
            // versionCode is never compared on its own; only the name, the effective version and
            // the flag decide equality.
            if (MediaUtil.areEqualNullable(this.name, rolloutInfo.name) && getVersion() == rolloutInfo.getVersion() && this.fullyRolledOut == rolloutInfo.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // It hashes the same three values that equals compares, which keeps the two methods
        // consistent.
        return Arrays.hashCode(new Object[]{this.name, getVersion(), this.fullyRolledOut});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("name", this.name);
        toStringHelper.add("version", getVersion());
        toStringHelper.add("is_fully_rolled_out", this.fullyRolledOut);
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to endHeader to close the object;
        // 20293 is passed through unchanged.
        int beginHeader = ColorFactory.beginObjectHeader(20293, parcel);
        ColorFactory.writeString(parcel, 1, this.name);
        // Each primitive field is preceded by a header holding its field number and byte size: 4
        // for an int, 8 for a long.
        ColorFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        // Field 3 carries the effective version, so an unset override of -1 is written as
        // versionCode.
        long version = getVersion();
        ColorFactory.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ColorFactory.writeHeader(parcel, 4, 4);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        ColorFactory.finishObjectHeader(beginHeader, parcel);
    }
}
