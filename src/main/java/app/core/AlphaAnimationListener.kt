/*
 * Applies each animated integer value as the drawable's alpha, then invalidates the view so it
 * redraws.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimationListener(
    val alphaTarget: RingShadowDrawable,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        alphaTarget.setAlpha(value)
        view.invalidate()
    }
}
