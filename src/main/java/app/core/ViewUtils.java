/*
 * Static entry points that forward view operations to one implementation picked by platform
 * version when the class loads.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {

   /**
    * Public and non-final, so reassigning it redirects every call made through these methods.
    */
   public static ViewUtilsImplBase impl;

   public static void setLayerType(View v, int t) {
      impl.setLayerType(v, t);
   }

   public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
      impl.setLeftTopRightBottom(v, left, top, right, bottom);
   }

   public static final PropertyCompat TRANSLATION_ALPHA;

   static {
      // API 29 and newer get ViewUtilsImpl29; older versions get ViewUtilsImplBase.
      if (Build.VERSION.SDK_INT >= 29) {
         impl = new ViewUtilsImpl29();
      } else {
         impl = new ViewUtilsImplBase();
      }
      TRANSLATION_ALPHA = new PropertyCompat(Float.class, "translationAlpha", 10);
      Class rectClass = Rect.class;
      new PropertyCompat(rectClass, "clipBounds", 11);
   }
}
