/*
 * Holds three default app lists (tv, smart and favourite), each with a version number, mapped to
 * JSON keys through Gson's SerializedName. ConfigDefaultAppInfo describes one app and can be
 * written to a Parcel. The outer class has no constructor or setters in its code; its lists are read through
 * getters, and equals and hashCode cover all six fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DefaultApps {
    @SerializedName("fav_apps")
    private List<ConfigDefaultAppInfo> favApps;
    @SerializedName("fav_apps_version")
    private int favAppsVersion;
    @SerializedName("smart_apps")
    private List<ConfigDefaultAppInfo> smartApps;
    @SerializedName("smart_apps_version")
    private int smartAppsVersion;
    @SerializedName("tv_apps")
    private List<ConfigDefaultAppInfo> tvApps;
    @SerializedName("tv_apps_version")
    private int tvAppsVersion;

    public static final class ConfigDefaultAppInfo extends BaseConfigItem implements Parcelable {
        /**
         * writeToParcel writes packageName, order, name, iconUrl and appStorePackage in that
         * order; whatever reads the parcel back must consume them in the same order.
         */
        public static final Parcelable.Creator<ConfigDefaultAppInfo> CREATOR = new ConfigAppCreator();
        @SerializedName("app_store_package")
        private final String appStorePackage;
        @SerializedName("iconUrl")
        private final String iconUrl;
        @SerializedName("name")
        private final String name;
        @SerializedName("order")
        private final int order;
        @SerializedName("packageName")
        private final String packageName;

        public ConfigDefaultAppInfo(String packageName, int order, String name, String iconUrl, String appStorePackage) {
            this.packageName = packageName;
            this.order = order;
            this.name = name;
            this.iconUrl = iconUrl;
            this.appStorePackage = appStorePackage;
        }

        /**
         * Since every field is final, changing the order means building a new instance; the other
         * four fields are carried over unchanged.
         */
        public static ConfigDefaultAppInfo withOrder(ConfigDefaultAppInfo info, int order) {
            return new ConfigDefaultAppInfo(info.packageName, order, info.name, info.iconUrl, info.appStorePackage);
        }

        public final String getAppStorePackage() {
            return this.appStorePackage;
        }

        public final String getIconUrl() {
            return this.iconUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final int getOrder() {
            return this.order;
        }

        public final String getPackageName() {
            return this.packageName;
        }

        @Override
        public final int hashCode() {
            // packageName is dereferenced directly and so must be non-null here. appStorePackage
            // may be null and then adds 0. The fields are folded in the same order that equals
            // compares them.
            int hashCode = this.packageName.hashCode() * 31;
            hashCode = StringFormat.hashCombineString(StringFormat.hashCombineString(LauncherUtils3.hashCombineInt(this.order, hashCode, 31), 31, this.name), 31, this.iconUrl);
            String appStorePackage = this.appStorePackage;
            return hashCode + (appStorePackage == null ? 0 : appStorePackage.hashCode());
        }

        @Override
        public final String toString() {
            return "ConfigDefaultAppInfo(packageName=" + this.packageName + ", order=" + this.order + ", name=" + this.name + ", iconUrl=" + this.iconUrl + ", appStorePackage=" + this.appStorePackage + ")";
        }

        @Override
        public final int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Changing this order, or adding a field, also requires changing the reading side in
            // step.
            parcel.writeString(this.packageName);
            parcel.writeInt(this.order);
            parcel.writeString(this.name);
            parcel.writeString(this.iconUrl);
            parcel.writeString(this.appStorePackage);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigDefaultAppInfo)) {
                return false;
            }
            ConfigDefaultAppInfo configDefaultAppInfo = (ConfigDefaultAppInfo) obj;
            // All five fields must match for two infos to be equal, including order; two entries
            // for one package with different positions are therefore unequal.
            if (!AppHelpers2.areEqual(this.packageName, configDefaultAppInfo.packageName)) {
                return false;
            }
            if (this.order != configDefaultAppInfo.order) {
                return false;
            }
            if (!AppHelpers2.areEqual(this.name, configDefaultAppInfo.name)) {
                return false;
            }
            if (!AppHelpers2.areEqual(this.iconUrl, configDefaultAppInfo.iconUrl)) {
                return false;
            }
            if (!AppHelpers2.areEqual(this.appStorePackage, configDefaultAppInfo.appStorePackage)) {
                return false;
            }
            return true;
        }
    }

    public final List<ConfigDefaultAppInfo> getFavApps() {
        return this.favApps;
    }

    public final List<ConfigDefaultAppInfo> getSmartApps() {
        return this.smartApps;
    }

    public final int getSmartAppsVersion() {
        return this.smartAppsVersion;
    }

    public final List<ConfigDefaultAppInfo> getTvApps() {
        return this.tvApps;
    }

    public final int getTvAppsVersion() {
        return this.tvAppsVersion;
    }

    @Override
    public final int hashCode() {
        // tvApps is dereferenced directly, so it must be non-null when hashing. The lists are
        // folded first in the order tv, smart, fav, and then the three versions.
        int hashCode = LauncherUtils3.hashCombineObject(LauncherUtils3.hashCombineObject(this.tvApps.hashCode() * 31, 31, this.smartApps), 31, this.favApps);
        hashCode = LauncherUtils3.hashCombineInt(this.tvAppsVersion, hashCode, 31);
        hashCode = LauncherUtils3.hashCombineInt(this.smartAppsVersion, hashCode, 31);
        return Integer.hashCode(this.favAppsVersion) + hashCode;
    }

    @Override
    public final String toString() {
        return "DefaultApps(tvApps=" + this.tvApps + ", smartApps=" + this.smartApps + ", favApps=" + this.favApps + ", tvAppsVersion=" + this.tvAppsVersion + ", smartAppsVersion=" + this.smartAppsVersion + ", favAppsVersion=" + this.favAppsVersion + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultApps)) {
            return false;
        }
        DefaultApps defaultApps = (DefaultApps) obj;
        // Compares the lists first and then the three version numbers, so same lists with a
        // different version count as different configs.
        if (!AppHelpers2.areEqual(this.tvApps, defaultApps.tvApps)) {
            return false;
        }
        if (!AppHelpers2.areEqual(this.smartApps, defaultApps.smartApps)) {
            return false;
        }
        if (!AppHelpers2.areEqual(this.favApps, defaultApps.favApps)) {
            return false;
        }
        if (this.tvAppsVersion != defaultApps.tvAppsVersion) {
            return false;
        }
        if (this.smartAppsVersion != defaultApps.smartAppsVersion) {
            return false;
        }
        return this.favAppsVersion == defaultApps.favAppsVersion;
    }
}
