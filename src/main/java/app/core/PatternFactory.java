/*
 * Shared constants and the version text of the personalize screen: load gives the app's version
 * name, or an empty text when the package can't be read.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.coroutines.Continuation;

public final class PatternFactory {
    /** Handed out when no continuation waits, so nothing is resumed. */
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];

    private PatternFactory() {
    }

    public static String load(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
