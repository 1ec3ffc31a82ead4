/*
 * Runtime API-level checks. isAtLeastAndroid15 is true from SDK 35 on, and also on SDK 34 preview
 * builds whose codename sorts at or after VanillaIceCream, ignoring case.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class ApiLevel {
    public static final boolean isAtLeastAndroid15() {
        return Build.VERSION.SDK_INT >= 35 || (Build.VERSION.SDK_INT >= 34 && !"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("VanillaIceCream".toUpperCase(Locale.ROOT)) >= 0);
    }

    static {
        // Touches the extension versions once on API 30 and above.
        int sdk = Build.VERSION.SDK_INT;
        // All four checks share the same condition, so they either all run in this order or none
        // runs.
        if (sdk >= 30) {
            CompatHelper.touchExtensionVersion(30);
        }
        if (sdk >= 30) {
            CompatHelper.touchExtensionVersion(31);
        }
        if (sdk >= 30) {
            CompatHelper.touchExtensionVersion(33);
        }
        if (sdk >= 30) {
            CompatHelper.touchExtensionVersion(1_000_000);
        }
    }

}
