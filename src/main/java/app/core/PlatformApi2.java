/*
 * Static one-call wrappers around Android framework methods. Each forwards its argument to a
 * single platform call and returns the result unchanged, holding no state. The Icon helpers take
 * Object and cast it, so passing anything but an Icon throws ClassCastException.
 */
package app.core;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

public abstract class PlatformApi2 {
   /**
    * Handler.createAsync gives a handler whose messages are asynchronous, so synchronization
    * barriers in the looper's queue don't hold them back.
    */
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static String getProcessName() {
      return Application.getProcessName();
   }

   public static Network getNetwork(JobParameters jobParameters) {
      return jobParameters.getNetwork();
   }

   public static String getIconResPackage(Object obj) {
      return ((Icon)obj).getResPackage();
   }

   /**
    * Safe insets are in pixels, measured inward from the matching screen edge.
    */
   public static int getSafeInsetLeft(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetRight();
   }

   public static Uri getIconUri(Object obj) {
      return ((Icon)obj).getUri();
   }

   /**
    * Makes the same call as createAsyncHandler; each call returns a new handler.
    */
   public static Handler createAsyncHandlerForLooper(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static int getIconResId(Object obj) {
      return ((Icon)obj).getResId();
   }

   /**
    * getLongVersionCode packs versionCodeMajor into the upper 32 bits and versionCode into the
    * lower 32 bits.
    */
   public static long getLongVersionCode(PackageInfo packageInfo) {
      return packageInfo.getLongVersionCode();
   }

   public static int getIconType(Object obj) {
      return ((Icon)obj).getType();
   }

   public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
      return decimalFormatSymbols.getDigitStrings();
   }

   public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
      return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
   }

   public static void setFirstBaselineHeight(TextView textView, int i) {
      textView.setFirstBaselineToTopHeight(i);
   }

   public static int getSafeInsetBottom(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetBottom();
   }

   public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
      return textView.getTextMetricsParams();
   }

   public static int getSafeInsetTop(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetTop();
   }

   /**
    * Semantic action 0 is SEMANTIC_ACTION_NONE, so the built action carries no semantic meaning.
    */
   public static void setNoSemanticAction(Notification.Action.Builder builder) {
      builder.setSemanticAction(0);
   }
}
