/*
 * Decodes a bitmap from the JSON on the Default dispatcher through ImageLoadTask, then caches any
 * non-null result under the key.
 */
package app.core

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tss.t.tslauncher.personalize.ThemeStoreActivity

/** Loads a theme bitmap in the background, caches it and shows it if the view still expects this key. */
class ThemeImageLoader(
    private val activity: ThemeStoreActivity,
    private val imageKey: String,
    private val holder: ThemeHolder,
    private val json: JSONObject
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The view is read before suspending, so the tag check after loading applies to that same
        // view.
        val imgView = holder.imageView
        val bmp: Bitmap? = withContext(Dispatchers.Default, ImageLoadTask(json))
        finish(bmp, imgView, imageKey)
    }

    private fun finish(bmp: Bitmap?, img: ImageView, key: String) {
        if (bmp != null) activity.cache.put(key, bmp)
        // A null bitmap is still applied when the tag matches, which clears the image.
        if (img.tag == key) { img.setImageBitmap(bmp) }
    }
}
