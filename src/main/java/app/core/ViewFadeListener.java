/*
 * Manages a view's alpha and layer around a fade animation. On start, a view with overlapping
 * rendering and no layer is moved to a hardware layer. On end or cancel the layer is removed and
 * alpha goes back to 1. saveState and clearState record and remove the current alpha in a view
 * tag.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import tss.t.tslauncher.tv.R;

public final class ViewFadeListener extends AnimatorListenerAdapter implements ListenerCallbacks {
  public boolean layerTypeChanged = false;
  public final View view;

  public final void saveState() {
    float viewAlpha;
    View view = this.view;
    // Visibility 0 is View.VISIBLE; an invisible view records alpha 0 instead of its real alpha.
    if (view.getVisibility() == 0) {
      viewAlpha = ViewUtils.impl.getViewAlpha(view);
    } else {
      viewAlpha = 0.0f;
    }
    view.setTag(R.id.transition_pause_alpha, Float.valueOf(viewAlpha));
  }

  public final void clearState() {
    view.setTag(R.id.transition_pause_alpha, null);
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    ViewUtils.impl.setViewAlpha(view, 1.0f);
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    View view = this.view;
    // Layer type 2 is View.LAYER_TYPE_HARDWARE. layerTypeChanged records that this listener set
    // it, so onAnimationEnd removes only a layer it added.
    if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
      layerTypeChanged = true;
      view.setLayerType(2, null);
    }
  }

  public ViewFadeListener(View view) {
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    onAnimationEnd(animator, false);
  }

  @Override
  public final void onAnimationEnd(Animator animator, boolean z) {
    View view = this.view;
    if (layerTypeChanged) {
      view.setLayerType(0, null);
    }
    // When z is true, alpha is left where the animation put it; otherwise it is reset to 1.
    if (!z) {
      ViewUtils.impl.setViewAlpha(view, 1.0f);
    }
  }

  @Override
  public void onTransitionStart(ListenerEvent event) {
    // NOP
  }

  @Override
  public void onTransitionEnd(ListenerEvent event) {
    // NOP
  }

  @Override
  public void onTransitionCancel(ListenerEvent event) {
    // NOP
  }

  @Override
  public void onTransitionResume(ListenerEvent event) {
    // NOP
  }
}
