/*
 * The messaging client's link to the Play services messaging service: the app context, and the
 * metadata that tells which version of the service is installed.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class MessengerClient {
    public final Context context;
    public final Metadata metadata;

    public MessengerClient(Context context) {
        this.context = context;
        this.metadata = new Metadata(context);
    }

    /** What is known of the installed Play services package. */
    public static final class Metadata {
        public final Context context;

        public Metadata(Context context) {
            this.context = context;
        }

        /** The Play services version code, or -1 when it isn't installed. */
        public int getVersionCode() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }
}
