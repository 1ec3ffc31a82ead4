/*
 * Gives the label an installed app shows under, by package name; a package that isn't installed
 * is shown under its name. Labels once read are kept.
 */
package app.core;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public final class LabelResolver {
    public final PackageManager packageManager;
    public final Map<String, String> labels = new HashMap<>();

    public LabelResolver(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public static String resolve(LabelResolver resolver, String packageName) {
        String label = resolver.labels.get(packageName);
        if (label == null) {
            try {
                label = resolver.packageManager.getApplicationLabel(resolver.packageManager.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                label = packageName;
            }
            resolver.labels.put(packageName, label);
        }
        return label;
    }
}
