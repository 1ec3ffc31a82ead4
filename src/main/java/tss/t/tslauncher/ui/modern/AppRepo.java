/*
 * Names the apps that the apps grid hands back when one is picked for a home row: App holds the
 * package, the shown name and the icon that AllAppsActivity returns to its caller.
 */
package tss.t.tslauncher.ui.modern;

import android.graphics.drawable.Drawable;

public final class AppRepo {

    public static final class App {
        private final String packageName;
        private final String name;
        private final Drawable icon;

        public App(String packageName, String name, Drawable icon) {
            this.packageName = packageName;
            this.name = name;
            this.icon = icon;
        }

        public String getPackage() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
