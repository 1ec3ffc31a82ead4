/*
 * What is known of the Play services install that messaging requests go to: its version code (0
 * when it isn't installed) and which instance-id service it offers (2 the token request receiver,
 * 1 the older registration service, 0 none).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GridConfig {
    public final Context context;

    public GridConfig(Context context) {
        this.context = context;
    }

    public int gmsVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int iidImplementation() {
        PackageManager pm = context.getPackageManager();
        Intent tokenRequest = new Intent("com.google.iid.TOKEN_REQUEST").setPackage("com.google.android.gms");
        if (!pm.queryBroadcastReceivers(tokenRequest, 0).isEmpty()) {
            return 2;
        }
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
        if (!pm.queryIntentServices(register, 0).isEmpty()) {
            return 1;
        }
        return 0;
    }
}
