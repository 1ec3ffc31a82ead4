/*
 * Reads the theme's elevation-overlay settings once at construction and keeps them in final
 * fields: whether the overlay is enabled, the overlay, accent and surface colors, and the display
 * density. Each color lookup passes 0 as its default argument.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

import tss.t.tslauncher.tv.R;

public final class ElevationOverlayHelper {
  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;
  /**
   * Math.round of 5.1 gives 5.
   */
  public static final int SCALE_OFFSET = (int) Math.round(5.1000000000000005);

  public ElevationOverlayHelper(Context context) {
    TypedValue elevationOverlayEnabled = DelayUtil.resolveAttribute(context, R.attr.elevationOverlayEnabled);
    boolean overlayEnabled;
    // Enabled only for a boolean attribute set to true
    if (elevationOverlayEnabled != null &&
        elevationOverlayEnabled.type == 18 &&
        elevationOverlayEnabled.data != 0) {
      overlayEnabled = true;
    } else {
      overlayEnabled = false;
    }
    int overlayColor = AndroidUtils.getThemeColor(context, R.attr.elevationOverlayColor, 0);
    int accentColor = AndroidUtils.getThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = AndroidUtils.getThemeColor(context, R.attr.colorSurface, 0);
    // Density is captured once, so later configuration changes do not reach this instance.
    float density = context.getResources().getDisplayMetrics().density;
    this.overlayEnabled = overlayEnabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }
}
