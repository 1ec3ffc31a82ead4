/*
 * Resizes and repositions the standby screen's text and info panel in proportion to a scale value
 * and the screen height. One run applies everything in order: clock and date text, the divider,
 * the panel's margins and gravity from the palette, then the credit line. Text sizes are raw
 * pixels (unit 0).
 */
package app.core

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

class LayoutScaler(
    val holder: StandbyView,
    val scale: Int,
    val height: Int
) : Runnable {
    override fun run() {
        val palette = holder.style.palette
        if (palette != null) {
            val infoPanel = holder.infoPanel
            // Panel layout is skipped when there is no palette or no info panel, but the credit
            // line below is still sized.
            if (infoPanel != null) {
                holder.timeView?.setTextSize(0, palette.titleScale * scale)
                holder.timeView?.setShadowLayer(0.011f * scale, 0.0f, scale * 0.002f, 0x77000000)
                holder.dateView?.setTextSize(0, palette.dateScale * scale)
                holder.dateView?.setShadowLayer(0.008f * scale, 0.0f, scale * 0.0015f, 0x66000000)
                val clock = holder.dateView?.layoutParams
                (clock as? LinearLayout.LayoutParams)?.topMargin = (scale * 0.0115f).toInt()
                // The panel's first child is treated as the divider, and its params must be
                // LinearLayout.LayoutParams or the cast throws. At scale 1920 it is 80 px wide and
                // 4 px high, with a 24 px bottom margin.
                val divider = infoPanel.getChildAt(0).layoutParams
                val dividerParams = divider as LinearLayout.LayoutParams
                dividerParams.width = (scale * 0.042f).toInt()
                // Height floors at 2 px so the divider stays visible. Any scale below 910 gives 1
                // or 0 and is raised to 2.
                dividerParams.height = (scale * 0.0022f).toInt().let { if (it < 2) 2 else it }
                dividerParams.bottomMargin = (scale * 0.0126f).toInt()
                val container = infoPanel.layoutParams
                val containerParams = container as FrameLayout.LayoutParams
                containerParams.leftMargin = (scale * palette.leftRatio).toInt()
                val top: Float? = palette.topRatio
                // A top ratio anchors the panel to the top. Otherwise the panel hangs from the
                // bottom, using 10% of the height when no bottom ratio is set, e.g. 108 px at
                // height 1080.
                if (top != null) {
                    containerParams.gravity = Gravity.TOP or Gravity.START
                    containerParams.topMargin = (height * top).toInt()
                } else {
                    containerParams.gravity = Gravity.BOTTOM or Gravity.START
                    containerParams.bottomMargin = (height * (palette.bottomRatio ?: 0.10f)).toInt()
                }
                infoPanel.layoutParams = containerParams
                infoPanel.requestLayout()
                holder.applyDrift(scale)
            }
        }
        val credit = holder.creditView
        if (credit != null) {
            credit.setTextSize(0, scale * 0.0115f)
            // The credit sits at the bottom right. With scale 1920 and height 1080, its right
            // margin is 76 px and its bottom margin 37 px.
            val margin = credit.layoutParams
            (margin as FrameLayout.LayoutParams)
                .setMargins(0, 0, (scale * 0.04f).toInt(), (height * 0.035f).toInt())
            credit.requestLayout()
        }
    }
}
