/*
 * Gathers the packages that the RAM manager must never stop, as the RailContext that
 * PackageClassifier.classify reads: this app's own package, the home apps, the enabled keyboards,
 * the enabled accessibility services, the media browser apps and the TV input apps. A lookup that
 * fails leaves its set empty.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public final class ServiceHolder {
    private ServiceHolder() {
    }

    public static RailContext resolve(Context context) {
        PackageManager pm = context.getPackageManager();
        HashSet home = new HashSet();
        HashSet keyboards = new HashSet();
        LinkedHashSet accessibility = new LinkedHashSet();
        HashSet media = new HashSet();
        HashSet tvInputs = new HashSet();
        try {
            for (ResolveInfo info : pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
                home.add(info.activityInfo.packageName);
            }
        } catch (RuntimeException ignored) {
        }
        try {
            InputMethodManager imm = context.getSystemService(InputMethodManager.class);
            for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
                keyboards.add(info.getPackageName());
            }
        } catch (RuntimeException ignored) {
        }
        // The setting lists the enabled services as package/class, separated by colons.
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled != null) {
            for (String flat : enabled.split(":")) {
                ComponentName component = ComponentName.unflattenFromString(flat);
                if (component != null) {
                    accessibility.add(component.getPackageName());
                }
            }
        }
        try {
            for (ResolveInfo info : pm.queryIntentServices(
                    new Intent("android.media.browse.MediaBrowserService"), 0)) {
                media.add(info.serviceInfo.packageName);
            }
        } catch (RuntimeException ignored) {
        }
        try {
            TvInputManager tim = context.getSystemService(TvInputManager.class);
            List<TvInputInfo> inputs = tim == null ? null : tim.getTvInputList();
            if (inputs != null) {
                for (TvInputInfo info : inputs) {
                    tvInputs.add(info.getServiceInfo().packageName);
                }
            }
        } catch (RuntimeException ignored) {
        }
        return new RailContext(context.getPackageName(), keyboards, accessibility, media, tvInputs, home);
    }
}
