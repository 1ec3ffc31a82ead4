/*
 * Provides a LinearLayout shared by two kinds of owner, with behaviour chosen by the runtime type
 * of the stored callback. With an AssistantPanel owner, every key event is reported to its
 * controller before normal dispatch. Measuring for that owner first resets the panel's two scroll
 * areas and measures the children with unbounded height. If the total overflows the given height,
 * it reduces the scroll areas before the final measure. With a KidsHomeFragment owner, vertical
 * D-pad keys are routed to the fragment while the layout holds focus, and measuring is left to
 * LinearLayout.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import kotlin.math.min

class PanelLayout : LinearLayout {
    /**
     * Set only by the constructors, so it is always an AssistantPanel or a KidsHomeFragment; the
     * else branches and the cast below rely on that.
     */
    private val callback: Any
    constructor(controller: AssistantPanel, context: Context) : super(context) { this.callback = controller }
    constructor(context: Context, fragment: KidsHomeFragment) : super(context) { this.callback = fragment }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when (callback) {

        is AssistantPanel -> {
            callback.controller.onKeyDispatched()
            super.dispatchKeyEvent(event)
        }
        else -> {
            val f = callback as KidsHomeFragment
            // Both the down and up actions of the two vertical keys return true, so children and
            // the normal focus search never see them; only the key-down action calls the fragment.
            if (hasFocus() && (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) f.resetFocus() else f.moveFocusUp()
                }
                true
            } else {
                super.dispatchKeyEvent(event)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (callback !is AssistantPanel) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
        val p = callback
        // Сбрасываем ограничения scroll-областей к исходным значениям.
        val widthScrolls = listOf(p.consentScroll, p.answerScroll)
        // Restoring the initial values first stops reductions from an earlier measure pass from
        // piling up.
        widthScrolls.forEach { it.width = it.initialWidth }

        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        // With an UNSPECIFIED height there is no limit to exceed, so only the final measure runs.
        if (hMode != MeasureSpec.UNSPECIFIED) {
            // 1) Спросим, сколько контент хочет по высоте без ограничения:
            // мерим все дочерние с UNSPECIFIED по высоте.
            val unboundedH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            super.onMeasure(widthMeasureSpec, unboundedH)
            val childrenNeededHeight = paddingTop + paddingBottom + (0 until childCount).sumOf { idx ->
                val c = getChildAt(idx)
                if (c.visibility == View.GONE) 0
                else {
                    val lp = c.layoutParams as LayoutParams
                    c.measuredHeight + lp.topMargin + lp.bottomMargin
                }
            }
            // Positive only when the unbounded content is taller than the size in the spec; zero
            // or negative leaves the scroll areas as reset.
            var extraHeightNeeded = childrenNeededHeight - MeasureSpec.getSize(heightMeasureSpec)

            if (extraHeightNeeded > 0) {
                // Сжимаем только видимые scroll-области, оставляя каждой не меньше 52dp.
                for (child in listOf(p.consentScroll, p.answerScroll)) {
                    if (extraHeightNeeded <= 0) break
                    // An area counts as visible through its parent's visibility; a parent that is
                    // not a View counts as hidden.
                    val isVisible = (child.parent as? View)?.visibility == View.VISIBLE
                    if (isVisible) {
                        // Each area gives up at most its height above 52dp. Example with dp(52) at
                        // 52px: 100px over and an area measured at 120px gives min(100, 68) = 68,
                        // leaving 32px for the next area; an area already under 52dp gives 0.
                        val shrinkBy = min(extraHeightNeeded, child.measuredHeight - p.dp(52)).coerceAtLeast(0)
                        child.width = child.measuredHeight - shrinkBy
                        extraHeightNeeded -= shrinkBy
                    }
                }

            }
        }
            // The last measure uses the real spec, so the reduced scroll areas set the final
            // sizes.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        }
    }
}
