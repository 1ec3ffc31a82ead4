/*
 * Loads one package's banner drawable and hands it back through the MediaCardView's post method as
 * an ArtUpdateTask. Both branches do the same work and differ only in the last ArtUpdateTask
 * argument: mode 0 passes 0, and every other mode passes 1. The result can be null when no banner
 * is found, so the receiving task must accept a null icon.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.Set;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class IconLoader2 implements Runnable {
    public final int mode;
    public final PackageManager packageManager;
    public final String packageName;
    public final Resources resources;
    public final MediaCardView handler;

    public IconLoader2(PackageManager packageManager, String packageName, Resources resources, MediaCardView handler, int mode) {
        this.mode = mode;
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.resources = resources;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Drawable drawable;

        switch (mode) {
            case 0:
                PackageManager packageManager = this.packageManager;
                String packageName = this.packageName;
                Set set = AppHelper.excludedPackages;
                // The package manager is checked here before loadBanner uses it.
                AppHelpers2.requireNonNull(packageManager);
                Drawable icon = AppHelper.loadBanner(packageManager, packageName);
                if (icon != null) {
                    // When the drawable exposes a constant state, a new instance is built against
                    // this loader's resources. When there is no constant state, or newDrawable
                    // returns null, the loaded drawable is used unchanged.
                    Drawable.ConstantState constantState = icon.getConstantState();
                    drawable = constantState != null ? constantState.newDrawable(this.resources) : null;
                    if (drawable != null) {
                        icon = drawable;
                    }
                } else {
                    icon = null;
                }
                // The package name goes along with the icon, so the receiver can tell which app
                // the drawable belongs to.
                this.handler.post(new ArtUpdateTask(this.handler, this.packageName, icon, 0));
                return;
            default:
                RegexPattern regexPattern = ManageFavoritesActivity.diacriticPattern;
                PackageManager packageManager2 = this.packageManager;
                String packageName2 = this.packageName;
                Set set2 = AppHelper.excludedPackages;
                AppHelpers2.requireNonNull(packageManager2);
                Drawable icon2 = AppHelper.loadBanner(packageManager2, packageName2);
                if (icon2 != null) {
                    Drawable.ConstantState constantState = icon2.getConstantState();
                    drawable = constantState != null ? constantState.newDrawable(this.resources) : null;
                    if (drawable != null) {
                        icon2 = drawable;
                    }
                } else {
                    icon2 = null;
                }
                // Identical to mode 0 except for the final argument, 1.
                this.handler.post(new ArtUpdateTask(this.handler, this.packageName, icon2, 1));
                return;
        }
    }
}
