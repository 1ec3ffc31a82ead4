/*
 * Android view helpers: a readable text color for a background, dp-to-pixel conversion, alpha
 * replacement, rounded GradientDrawable backgrounds, and a factory for a focusable, clickable
 * rounded text button styled by TsTheme and the liquid_glass setting.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.core.math.MathUtils;

/** Layout + color helpers for UI builders. */
public abstract class UiHelper {

    public static final int contrastColor(int i) {
        // Weighted luma with 0.299, 0.587 and 0.114; above 0.6 of full brightness the dark
        // constant is returned, otherwise -1, opaque white. Pure white gives 1.0 and the dark
        // color, mid gray 128 gives about 0.50 and white.
        double luminance = (Color.blue(i) * 0.114) + ((Color.green(i) * 0.587) + (Color.red(i) * 0.299));
        double brightness = luminance / 255.0;
        if (brightness > 0.6) {
            return -16052192;
        }
        return -1;
    }

    public static final float dpToPx(Context context, float f) {
        return context.getResources().getDisplayMetrics().density * f;
    }

    public static final int dpToPxRounded(Context context, int i) {
        // Adding 0.5 before the cast rounds positive results to nearest, e.g. density 2.625 times
        // 9 is 23.625, giving 24.
        return (int) ((context.getResources().getDisplayMetrics().density * i) + 0.5f);
    }

    public static final GradientDrawable roundedBackground(float f, int i, int i2, int i3) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(f);
        gradientDrawable.setColor(i);
        // A stroke is added only for a positive width; otherwise the stroke color is ignored.
        if (i2 > 0) {
            gradientDrawable.setStroke(i2, i3);
        }
        return gradientDrawable;
    }

    public static final int withAlpha(int i, int i2) {
        // The clamped alpha replaces the top byte and the RGB bits are kept, so withAlpha(-1, 31)
        // gives 0x1FFFFFFF.
        return (MathUtils.clamp(i2, 0, 255) << 24) | (i & 0x00FFFFFF);
    }

    public static final TextView createButton(Context context, TsTheme tsTheme, String str, Mapper function0) {
        TextView textView = new TextView(context);
        textView.setText(str);
        float f = 15.0f;
        textView.setTextSize(f);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        int dpToPxRounded = dpToPxRounded(context, 20);
        int dpToPxRounded2 = dpToPxRounded(context, 9);
        textView.setPadding(dpToPxRounded, dpToPxRounded2, dpToPxRounded(context, 20), dpToPxRounded(context, 9));
        float dpToPx = dpToPx(context, 22.0f);
        GlassStyle styleCreate = GlassStyle.copy(GlassStyle.DEFAULT, 0, 0, withAlpha(-1, 31), 47);
        Drawable background;
        // With liquid_glass on, the background is an ElevationShadowDrawable built from the glass
        // style; otherwise a rounded drawable tinted with the style's tint.
        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            background = new ElevationShadowDrawable(
                    context.getResources().getDisplayMetrics().density,
                    dpToPx, styleCreate);
        } else {
            GradientDrawable rounded = StringFormatter.createRounded(dpToPx);
            background = rounded;
            rounded.setColor(styleCreate.tint);
        }
        // This second drawable, a rounded fill with no stroke, goes to the focus listener together
        // with the normal background.
        GradientDrawable gradientDrawable2 = roundedBackground(dpToPx(context, 22.0f), -218103809, 0, 0);
        textView.setBackground(background);
        textView.setTextColor(tsTheme.text);
        textView.setOnFocusChangeListener(new FocusHandler(gradientDrawable2, background, textView, tsTheme, 4));
        textView.setOnClickListener(new ButtonClickListener(5, function0));
        return textView;
    }

    /** Easing interpolator. */
    public static final PathInterpolator STANDARD_EASING = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
}
