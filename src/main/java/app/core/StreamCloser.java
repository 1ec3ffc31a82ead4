/*
 * Small helpers of the JSON adapters and the web links: a decimal parsed from JSON text, and a
 * link tagged with where it was opened from (utm_source and utm_medium); the studio tags that
 * tell FocusController.showItemMenu which app and list a tile stands for; and the emoji font's
 * loader, made from the system app that provides the emoji font (null when none does).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class StreamCloser {
    public static final StreamCloser instance = new StreamCloser();

    private StreamCloser() {}

    /** Rejects very long numbers before parsing, as their parse time grows with their length. */
    public static BigDecimal parseBigDecimal(String text) throws NumberFormatException {
        if (text.length() >= 10000) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
        BigDecimal value = new BigDecimal(text);
        if (Math.abs((long) value.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return value;
    }

    /**
     * The loader of the emoji font from the first system app that answers the emoji font action,
     * checked against that app's signatures; null when no system app provides it.
     */
    public static ComponentConfig createConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo provider = null;
        for (ResolveInfo info : packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo candidate = info.providerInfo;
            if (candidate != null && candidate.applicationInfo != null
                    && (candidate.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            return null;
        }
        try {
            Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
            List<byte[]> certificates = new ArrayList<>();
            for (Signature signature : signatures) {
                certificates.add(signature.toByteArray());
            }
            return new FontRequestInitializer(context, new FontRequest(provider.authority, provider.packageName,
                    "emojicompat-emoji-font", Collections.singletonList(certificates)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String appendParams(String url, String source, String medium) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .build()
                .toString();
    }

    /** Tags a tile with its app and the list it belongs to; null clears a tag. */
    public static void attachItem(View view, AppItem appItem, StudioList studioList) {
        view.setTag(R.id.studio_item_app, appItem);
        view.setTag(R.id.studio_item_list, studioList);
    }
}
