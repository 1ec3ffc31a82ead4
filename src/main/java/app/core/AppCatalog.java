/*
 * The TV's launchable apps as the phone's remote lists them: each with its package, label, whether
 * it is a game and, for the first maxIcons apps, its icon as a base64 PNG of at most 96 px.
 * maxItems caps how many apps are listed.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppCatalog {
    private static final int ICON_SIZE = 96;

    private AppCatalog() {
    }

    public static List load(Context context) {
        return AppHelper.getLaunchableApps(context);
    }

    public static JSONArray toJson(Context context, List apps, int maxItems, int maxIcons) {
        JSONArray items = new JSONArray();
        int count = 0;
        for (Object entry : apps) {
            if (count >= maxItems) {
                break;
            }
            AppInfo3 app = (AppInfo3) entry;
            try {
                JSONObject item = new JSONObject()
                        .put("package", app.packageName)
                        .put("label", app.label)
                        .put("game", app.isGame);
                if (count < maxIcons) {
                    String icon = iconPng(context, app.packageName);
                    if (icon != null) {
                        item.put("icon", icon);
                    }
                }
                items.put(item);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            count++;
        }
        return items;
    }

    private static String iconPng(Context context, String packageName) {
        try {
            Drawable drawable = AppHelper.loadIcon(context.getPackageManager(), packageName);
            if (drawable == null) {
                return null;
            }
            Bitmap bitmap = AppUtils4.drawableToBitmap(drawable);
            if (bitmap.getWidth() > ICON_SIZE || bitmap.getHeight() > ICON_SIZE) {
                bitmap = Bitmap.createScaledBitmap(bitmap, ICON_SIZE, ICON_SIZE, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (RuntimeException e) {
            // An app whose icon can't be read is listed without one.
            return null;
        }
    }
}
