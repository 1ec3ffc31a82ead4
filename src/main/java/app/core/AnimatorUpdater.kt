/*
 * Animation update listener whose mode picks both the work and the types of its three arguments.
 * Mode 0 treats the owner as a KidsHomeFragment and moves each row view's width between two width
 * lists. Any other mode passes the animated fraction to a CoverflowAnimator together with the two
 * items. The casts throw if the arguments do not match the mode.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View

internal class AnimatorUpdater(
    private val owner: Any,
    private val first: Any,
    private val second: Any,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val fragment = owner as KidsHomeFragment
                val movieWidths = first as ArrayList<Int>
                val seriesWidths = second as ArrayList<Int>
                val progress = animator.animatedValue as Float
                (fragment.rowViews as List<View>).forEachIndexed { index, frame ->
                    val next = ((seriesWidths[index] - movieWidths[index]) * progress + movieWidths[index].toFloat()).toInt()
                    // Assigning layoutParams asks for a new layout, so the assignment is skipped
                    // when the width would not change.
                    if (frame.layoutParams.width != next) {
                        frame.layoutParams = frame.layoutParams.apply { width = next }
                    }
                }
            }
            else -> {
                val animator3d = owner as CoverflowAnimator
                val fromItem = first as FrameState
                val toItem = second as FrameState
                val progress = animator.animatedValue as Float
                animator3d.applyFrame(fromItem, progress, toItem)
            }
        }
    }
}
