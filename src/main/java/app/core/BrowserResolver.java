/*
 * Small helpers shared by the home screens: the package of the default web browser, a view lookup
 * by id inside a bound layout, a list diff, and text sizes packed the way TextStyleHolder reads
 * them (an sp unit tag in the high word, the float bits in the low word).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

public final class BrowserResolver {
    private static final long UNIT_SP = 0x100000000L;

    private BrowserResolver() {
    }

    /** Package of the activity that opens web links by default, or null when there is none or the user must choose. */
    public static String resolveBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        String packageName = info.activityInfo.packageName;
        return "android".equals(packageName) ? null : packageName;
    }

    /** The first view under root, depth first and root excluded, that has this id, or null. */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static DiffUtil.DiffResult calculateDiff(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }

    public static long sizeOf(int value) {
        return fractionOf(value);
    }

    public static long fractionOf(double value) {
        return UNIT_SP | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }
}
