/*
 * Reacts only when an animation ends. If the host BackgroundManager has a layer, it passes the
 * background_imageout id and the host's drawable to that layer, then posts a follow-up runnable to
 * the host's view. Start, repeat and cancel events do nothing.
 */
package app.core;

import android.animation.Animator;

import tss.t.tslauncher.tv.R;

public final class ImageOutAnimationListener implements Animator.AnimatorListener {
  public final BackgroundManager host;
  public final TaskRunnable2 postAction;
  
  @Override
  public final void onAnimationCancel(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationRepeat(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationStart(Animator paramAnimator) {}
  
  public ImageOutAnimationListener(BackgroundManager paramDrawableTransition) {
    this.host = paramDrawableTransition;
    // Created once with this listener, so every animation end posts the same runnable instance.
    this.postAction = new TaskRunnable2(4, this);
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator) {
    BackgroundManager drawableTransition = this.host;
    var layerDrawable = drawableTransition.layerDrawable;
    if (layerDrawable != null)
      layerDrawable.updateDrawableById(R.id.background_imageout, drawableTransition.currentDrawable); 
    drawableTransition.view.post(this.postAction);
  }
}
