/*
 * Immutable, parcelable record of one launchable app entry. It holds a label, package, class and
 * component names, optional banner and icon Uris, a sort order and a default app type. Beyond the
 * getters it builds launch intents and makes copies with a new order through withOrder. It defines
 * equality over all eight fields with a hashCode built from the same fields. writeToParcel fixes
 * the field order that the CREATOR reader has to follow.
 */
package tss.t.tscore.dtos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.AppHelpers2;
import app.core.BaseConfigItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.ParcelableCreator;
import app.core.StringFormatter;

public final class AppInfoDTO extends BaseConfigItem implements Parcelable {
    public static final int $stable = 8;

    public final static Creator<AppInfoDTO> CREATOR = new ParcelableCreator(1);

    private final String label;
    private final String packageName;
    private final String className;
    private final String componentName;

    private final Uri banner;
    private final Uri iconRes;

    private final int order;
    private final int defaultAppType;

    /**
     * Copies every field except order. For example, withOrder(dto, 5) on an entry with order 2
     * returns a new object with order 5 and leaves dto unchanged.
     */
    public static AppInfoDTO withOrder(AppInfoDTO dto, int order) {
        return new AppInfoDTO(dto.label, dto.packageName, dto.className, dto.componentName,
                dto.banner, dto.iconRes, order, dto.defaultAppType);
    }

    public AppInfoDTO(String label,
                       String packageName, String className,
                       String componentName,
                       Uri banner, Uri iconRes, int order, int defaultAppType) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.componentName = componentName;
        this.banner = banner;
        this.iconRes = iconRes;
        this.order = order;
        this.defaultAppType = defaultAppType;
    }

    // Default-arguments constructor: masked order falls back to 0, masked defaultAppType to -1.
    public AppInfoDTO(String label, String packageName, String className, String componentName, Uri banner,
                      Uri iconRes, int order, int defaultAppType, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x40 gives order 0 whatever order was passed, and mask 0xC0 gives
        // order 0 and defaultAppType -1. Other mask bits and the marker have no effect here.
        this(label, packageName, className, componentName, banner, iconRes, (mask & 0x40) != 0 ? 0 : order,
                (mask & 0x80) != 0 ? -1 : defaultAppType);
    }

    /**
     * True only when packageName matches the store package string exactly.
     */
    public final boolean isTssStorePackage() {
        return AppHelpers2.equalsNullSafe(packageName, "tss.t.tsstore");
    }

    public final String getComponentName() {
        return componentName;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final Uri getBanner() {
        return banner;
    }

    public final Uri getIconRes() {
        return iconRes;
    }

    public final int getDefaultAppType() {
        return defaultAppType;
    }

    public final String getLabel() {
        return label;
    }

    public final int getOrder() {
        return order;
    }

    public final String getClassName() {
        return className;
    }

    /**
     * The explicit component is built from packageName and className, not from the componentName
     * field. setFlags replaces any flags already on the intent rather than adding to them.
     */
    public final Intent getLaunchIntent() {
        Intent i = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, className));
        i.setFlags(270532608);
        return i;
    }
    public final Intent getLeanbackLaunchIntent(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        // PackageManager returns null when the package has no leanback launcher activity, so
        // NEW_TASK is added only to an intent that was found.
        Intent tvIntent = packageManager.getLeanbackLaunchIntentForPackage(packageName);
        if(tvIntent != null) {
            tvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            return null;
        }
        AppHelpers2.checkNotNull(tvIntent);
        return tvIntent;
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        // Writes four strings, two Uri parcelables and two ints in this order. The CREATOR reader
        // must read them back in the same order and types, otherwise every later field shifts.
        dest.writeString(label);
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeString(componentName);
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(iconRes, flags);
        dest.writeInt(order);
        dest.writeInt(defaultAppType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfoDTO)) {
            return false;
        }
        AppInfoDTO that = (AppInfoDTO) obj;
        // The six object fields go through equalsNullSafe and the two ints are compared by value,
        // so only entries that match in all eight fields are equal.
        if (!AppHelpers2.equalsNullSafe(label, that.label)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(packageName, that.packageName)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(className, that.className)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(componentName, that.componentName)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(banner, that.banner)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(iconRes, that.iconRes)) {
            return false;
        }
        if (order != that.order) {
            return false;
        }
        if (defaultAppType != that.defaultAppType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // label is dereferenced directly, so hashing needs a non-null label, while banner and
        // iconRes may be null. Each step multiplies by 31: with a running hash of 10 and a null
        // banner, the banner step gives (10 + 0) * 31 = 310. Integer.hashCode returns its
        // argument, so a defaultAppType of -1 lowers the final value by 1.
        int hash = label.hashCode() * 31;
        hash = StringFormatter.combineHash(hash, 31, packageName);
        hash = StringFormatter.combineHash(hash, 31, className);
        hash = StringFormatter.combineHash(hash, 31, componentName);
        hash = (hash + (banner == null ? 0 : banner.hashCode())) * 31;
        hash = (hash + (iconRes == null ? 0 : iconRes.hashCode())) * 31;
        hash = StringFormatter.combineHash(order, hash, 31);
        return Integer.hashCode(defaultAppType) + hash;
    }

    @Override
    public final String toString() {
        // Lists all eight fields in declaration order, and string concatenation prints a null
        // field as null.
        return "AppInfoDTO(label=" +
                label + ", packageName=" + packageName + ", className=" + className
               +", componentName=" + componentName + ", banner=" + banner
                + ", iconRes=" + iconRes + ", order=" + order + ", defaultAppType=" + defaultAppType
                + ")";
    }
}
