/*
 * Sizes of the home tiles that follow the chosen icon size and shape. The size scales every tile
 * side: MEDIUM keeps it, SMALL shrinks it so that seven tiles take the room of six, LARGE grows it
 * so that five do. The shape gives a tile's corner radius for its height, both in dp; the cards'
 * rounded backgrounds and outlines take that radius.
 */
package app.core;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CursorColumnFormatter {
    public final IconSize iconSize;

    protected CursorColumnFormatter() {
        this(IconSize.MEDIUM);
    }

    public CursorColumnFormatter(IconSize iconSize) {
        this.iconSize = iconSize;
    }

    /** The formatter for the icon size saved in the home settings, MEDIUM when none is. */
    public static CursorColumnFormatter forContext(Context context) {
        IconSize size;
        try {
            size = IconSize.valueOf(context.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_size", "MEDIUM"));
        } catch (Throwable e) {
            size = IconSize.MEDIUM;
        }
        return new CursorColumnFormatter(size);
    }

    /** How much a tile side grows: 6/7 for SMALL, 1 for MEDIUM, 6/5 for LARGE. */
    public final float scale() {
        switch (this.iconSize) {
            case SMALL:
                return 6f / 7f;
            case LARGE:
                return 6f / 5f;
            default:
                return 1f;
        }
    }

    /** A side of dp at the saved size, rounded to whole dp. */
    public static int scaledSize(Context context, int dp) {
        return Math.round(dp * forContext(context).scale());
    }

    /** The corner radius in dp of a tile heightDp tall, in the saved icon shape (ROUNDED when none is). */
    public static float cornerRadius(Context context, float heightDp) {
        IconShape shape;
        try {
            shape = IconShape.valueOf(context.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_shape", "ROUNDED"));
        } catch (Throwable e) {
            shape = IconShape.ROUNDED;
        }
        return shape.clampedCornerRadius(heightDp);
    }

    /** Clips the view to a rounded rectangle with the corner radius of a tile heightDp tall. */
    public static void applyOutline(View view, float heightDp) {
        final float radiusPx = cornerRadius(view.getContext(), heightDp) * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    /** The saved size's scale, as the card binders read it. */
    public static ScaleConfig getConfig(Context context) {
        return new ScaleConfig(forContext(context).scale());
    }

    public static ScaleConfig getDisplayConfig(Context context) {
        return getConfig(context);
    }

    /** The corner radius in whole dp of a card sizeDp tall, for its fallback background. */
    public static int computeSize(Context context, float sizeDp) {
        return (int) cornerRadius(context, sizeDp);
    }

    /** The corner radius in dp of a card sizeDp tall. */
    public static float scaleFor(Context context, float sizeDp) {
        return cornerRadius(context, sizeDp);
    }

    /** The radius in dp of the glass sheen over a card sizeDp tall: the card's own corner. */
    public static float glassCornerRadius(Context context, float sizeDp) {
        return cornerRadius(context, sizeDp);
    }

    /** Clips the view to the rounded outline of a card sizeDp tall. */
    public static void applyCornerRadius(View view, float sizeDp) {
        applyOutline(view, sizeDp);
    }

    public static void applyRadius(View view, float sizeDp) {
        applyOutline(view, sizeDp);
    }
}
