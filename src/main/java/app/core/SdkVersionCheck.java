/*
 * Records once, at class load, whether the device runs API level 27 or newer.
 */
package app.core;

import android.os.Build;

public abstract class SdkVersionCheck {
  public static final boolean SDK_27_OR_LATER = Build.VERSION.SDK_INT >= 27;
}
