/*
 * Window-insets animation callback that keeps one InsetsAnimationState per platform animation and
 * offsets a target view during insets changes. onPrepare records the view's on-screen Y before
 * layout. onStart measures Y again after layout and sets a translation back to the old position.
 * onProgress updates each animation's fraction and hands the insets to the target. onEnd clears
 * the translation and drops the animation's entry.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
   /**
    * Entries are created lazily by getOrCreateState from any callback and are removed only in
    * onEnd.
    */
   public final HashMap animationMap = new HashMap();
   public final InsetsTarget translator;
   /**
    * The list is allocated once and cleared on later frames, and animations is a read-only view of
    * this same list, so no new list is built per frame.
    */
   public ArrayList mutableAnimations;
   public List animations;

   public InsetsAnimationCallback(InsetsTarget translator) {
      super(0);
      this.translator = translator;
   }

   public final InsetsAnimationState getOrCreateState(WindowInsetsAnimation androidAnimation) {
      InsetsAnimationState state = (InsetsAnimationState)this.animationMap.get(androidAnimation);
      if (state == null) {
         state = new InsetsAnimationState(0, null, 0L);
         // WindowInsetsAnimation itself exists only from API 30, so on devices where this callback
         // runs the platform wrapper is always attached.
         if (Build.VERSION.SDK_INT >= 30) {
            state.platform = new PlatformAnimation(androidAnimation);
         }

         this.animationMap.put(androidAnimation, state);
      }

      return state;
   }

   @Override
   public final void onEnd(WindowInsetsAnimation animation) {
      // This call only ensures a state exists for an animation first seen at its end; the result
      // is discarded before the entry is removed.
      this.getOrCreateState(animation);
      View view = (View)this.translator.view;
      view.setTranslationY(0.0F);
      this.animationMap.remove(animation);
   }

   @Override
   public final void onPrepare(WindowInsetsAnimation animation) {
      this.getOrCreateState(animation);
      InsetsTarget translator = this.translator;
      View view = (View)translator.view;
      int[] location = (int[])translator.location;
      view.getLocationOnScreen(location);
      // Index 1 of the location array is the Y coordinate, saved as the pre-layout baseline that
      // onStart compares against.
      translator.startY = location[1];
   }

   @Override
   public final WindowInsets onProgress(WindowInsets insets, List animationList) {
      if (this.mutableAnimations == null) {
         this.mutableAnimations = new ArrayList(animationList.size());
         this.animations = Collections.unmodifiableList(this.mutableAnimations);
      } else {
         this.mutableAnimations.clear();
      }

      // The loop runs backwards, so the target receives the states in reverse of the platform
      // order; platform [a, b] becomes [b, a].
      for(int i = animationList.size() - 1; i >= 0; --i) {
         WindowInsetsAnimation androidAnimation = (WindowInsetsAnimation)animationList.get(i);
         InsetsAnimationState state = this.getOrCreateState(androidAnimation);
         float fraction = androidAnimation.getFraction();
         state.platform.setFraction(fraction);
         this.mutableAnimations.add(state);
      }

      // The wrapper is what the target sees, and its conversion back to platform insets is what
      // this method returns.
      WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(null, insets);
      this.translator.dispatch(result, this.animations);
      return result.toWindowInsets();
   }

   @Override
   public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
      this.getOrCreateState(animation);
      EdgeInsets startBound = EdgeInsets.ofPlatform(bounds.getLowerBound());
      EdgeInsets resultBound = EdgeInsets.ofPlatform(bounds.getUpperBound());
      InsetsTarget translator = this.translator;
      View view = (View)translator.view;
      int[] location = (int[])translator.location;
      view.getLocationOnScreen(location);
      int currentY = location[1];
      // Example: startY 1200 and currentY 900 give offsetY 300, so the view is drawn 300 px lower,
      // where it was before layout. The offset is also stored on the target.
      view.setTranslationY((float)(translator.offsetY = translator.startY - currentY));
      WindowInsetsHelper.noOp();
      return WindowInsetsHelper.createInsetsBounds(startBound.toPlatform(), resultBound.toPlatform());
   }
}
