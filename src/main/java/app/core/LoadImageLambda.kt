/*
 * Loads a drawable on the IO dispatcher, then sets it only if the ImageView's tag still equals
 * expectedTag, so a view reused for another item keeps its newer image.
 */
package app.core

import android.widget.ImageView
import tss.t.tslauncher.ui.studio.NightShortcutsActivity

internal class LoadImageLambda(
    private val imageView: ImageView,
    private val expectedTag: String,
    private val activity: NightShortcutsActivity,
) {
    suspend operator fun invoke() {
        val drawable = Coroutines.withContext(IoDispatcher.instance, LoadDrawableSuspendLambda(activity, expectedTag))
        val currentTag = imageView.tag
        if (currentTag == expectedTag) {
            imageView.setImageDrawable(drawable as android.graphics.drawable.Drawable?)
        }
    }
}
