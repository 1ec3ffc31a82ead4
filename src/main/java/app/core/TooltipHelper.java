/*
 * Sets a view's tooltip text through the framework View call.
 */
package app.core;

import android.view.View;

public abstract class TooltipHelper {
   public static void setTooltip(View view, CharSequence text) {
      view.setTooltipText(text);
   }
}
