/*
 * One Mapper over a Context whose apply runs the body its kind selects: 0 checks a PIN typed on the
 * parental pad (null when right, else the text to show), 1 keeps an app recommendation that opens
 * something, 2 keeps a recent package that can still be launched, and 3 pairs a recent package with
 * the time it was last used.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextListener implements Mapper {
    public final Context context;
    public final int kind;

    public ContextListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return ParentalLockOverlay.verifyPin(context, (String) arg);
            case 1:
                return Boolean.valueOf(((AppRecommendation) arg).contentIntent != null);
            case 2: {
                String packageName = (String) arg;
                PackageManager pm = context.getPackageManager();
                return Boolean.valueOf(pm.getLeanbackLaunchIntentForPackage(packageName) != null
                        || pm.getLaunchIntentForPackage(packageName) != null);
            }
            default: {
                String packageName = (String) arg;
                return new Pair2(packageName, Long.valueOf(AppHelper.getLastUsedTime(context, packageName)));
            }
        }
    }
}
