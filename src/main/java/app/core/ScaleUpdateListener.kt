/*
 * Scales a view from 1 toward startScale as the animated value runs from 0 to 1, so startScale 1.1
 * at 0.5 gives 1.05. The glow drawable gets the same progress and redraws only when it changes.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View

class ScaleUpdateListener(
    private val startScale: Float,
    private val view: View,
    private val drawable: GlowDrawable,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        val scale = 1f + (startScale - 1f) * progress
        view.scaleX = scale
        view.scaleY = scale
        if (drawable.progress != progress) {
            drawable.progress = progress
            drawable.invalidateSelf()
        }
    }
}
