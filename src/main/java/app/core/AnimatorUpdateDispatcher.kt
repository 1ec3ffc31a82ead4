/*
 * One update listener serves several animators. kind picks which type target is cast to and which
 * property the animated value drives. kind and target must match, or the cast throws
 * ClassCastException.
 */
package app.core

import android.animation.ValueAnimator
import android.widget.LinearLayout

class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> {
                val toggle = this.target as ToggleSwitchView
                // The cast is to a nullable Float, so a null animated value is stored as null
                // instead of failing; only invalidateRect is redrawn.
                toggle.animationProgress = animation.animatedValue as Float?
                toggle.invalidate(toggle.invalidateRect)
            }
            1 -> {
                val preview = this.target as ThemePreviewView
                preview.progress = animation.animatedValue as Float
                preview.invalidate()
            }
            2 -> {
                val toggle = this.target as Toggle
                val alpha = animation.animatedValue as Float
                // Setting alpha redraws the view by itself, so no invalidate call follows.
                toggle.targetView.alpha = alpha
            }
            3 -> {
                val layout = this.target as LinearLayout
                val layoutParams = layout.layoutParams
                layoutParams.width = animation.animatedValue as Int
                // Assigning the params back makes the layout request a new pass; changing width on
                // the same object alone would not.
                layout.layoutParams = layoutParams
            }
            4 -> {
                val view = this.target as AnimatedView
                view.fraction = animation.animatedValue as Float
                view.invalidate()
            }
            else -> {
                val drawable = this.target as GlowDrawable
                val position = animation.animatedValue as Float
                // Redraw is skipped when the position is unchanged, so two updates of 0.5 in a row
                // invalidate only once.
                if (drawable.shimmerPosition != position) {
                    drawable.shimmerPosition = position
                    drawable.invalidateSelf()
                }
            }
        }
    }
}
