/*
 * The focus look of the dock home screen's panels and tiles: FocusScaler's glow with the default
 * colour and a grow to scale on focus; with elevate the focused view is also lifted by 8dp.
 */
package app.core

import android.view.View

object FocusEffects {
    @JvmStatic
    @JvmOverloads
    fun attach(view: View, cornerRadiusDp: Float, scale: Float = 1.1f, elevate: Boolean = true) {
        FocusScaler.applyWithDefaults(view, cornerRadiusDp, 0, scale, false, false, 4)
        if (elevate) {
            val lift = 8f * view.resources.displayMetrics.density
            val glowListener = view.onFocusChangeListener
            view.setOnFocusChangeListener { v, hasFocus ->
                glowListener?.onFocusChange(v, hasFocus)
                v.animate().translationZ(if (hasFocus) lift else 0f).setDuration(150L).start()
            }
        }
    }
}
