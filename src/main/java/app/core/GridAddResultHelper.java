/*
 * Hands the app picked in the apps grid back to the screen that asked for it: the request code,
 * the package, the label and the icon as a bitmap go into the result, and the grid closes.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class GridAddResultHelper {
    private GridAddResultHelper() {
    }

    public static void returnSelectedApp(Activity activity, int requestCode, String packageName, String label, Drawable icon) {
        Intent result = new Intent()
                .putExtra("extra:request_code", requestCode)
                .putExtra("extra:package_name", packageName)
                .putExtra("extra:app_name", label);
        if (icon != null) {
            int width = Math.max(1, icon.getIntrinsicWidth());
            int height = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Drawable copy = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
            copy.setBounds(0, 0, width, height);
            copy.draw(new Canvas(bitmap));
            result.putExtra("extra:app_icon", bitmap);
        }
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
