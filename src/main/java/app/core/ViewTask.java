/*
 * Runnable for a CoachMarkView. The type code selects the action: remove the view from its parent,
 * retry taking focus, or dismiss the view.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewTask implements Runnable {
   // 0: detach from parent, 1: retry focus or dismiss, otherwise dismiss
   public final int type;
   public final CoachMarkView view;

   public ViewTask(CoachMarkView view, int type) {
      this.type = type;
      this.view = view;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         View target = this.view;
         ViewParent parent = target.getParent();
         ViewGroup group;
         // With no parent, or a parent that is not a ViewGroup, the view is left where it is.
         if(parent instanceof ViewGroup) {
            group = (ViewGroup)parent;
         } else {
            group = null;
         }

         if(group != null) {
            group.removeView(target);
         }
         break;
      case 1:
         CoachMarkView coachMark = this.view;
         if(!coachMark.dismissed && !coachMark.hasFocus()) {
            // state counts focus retries. While it is below 2 and the view is attached with
            // window focus, it is incremented and focus is requested again. Starting from 0, that
            // allows two retries before dismiss(). A view that is already dismissed or already
            // focused is left alone.
            if(coachMark.state < 2 && coachMark.isAttachedToWindow() && coachMark.hasWindowFocus()) {
               int attempts = coachMark.state + 1;
               coachMark.state = attempts;
               coachMark.requestFocus();
            } else {
               coachMark.dismiss();
            }
         }
         break;
      default:
         this.view.dismiss();
      }

   }
}
